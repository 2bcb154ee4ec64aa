/*
 * Binds a layout with several root views to ViewReviewFastBinding. The public constructor takes
 * the whole array of roots, and mapBindings fills eighteen slots by view tags alone, with no id
 * table. Each slot is cast and passed to the superclass. The binding tags on all mapped views are
 * then cleared, every root is tagged with this binding, and one rebind is requested.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewReviewFastBindingImpl extends
        ViewReviewFastBinding
{

    public ViewReviewFastBindingImpl(DataBindingComponent bindingComponent, View[] roots)
    {
        // With sViewsWithIds and sIncludes both null, all eighteen slots (0 to 17) come from tags
        // in the layout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18,
            sIncludes, sViewsWithIds));
    }
    private ViewReviewFastBindingImpl(DataBindingComponent bindingComponent, View[] root_, Object[] bindings)
            {
        // Only the first root goes to the superclass as its root view. Slot 0 is passed last and
        // slot 13 first, so slot numbers do not follow argument order.
        super(bindingComponent, root_[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // These calls use the views handed up in super(...) just above, so they must follow it.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.ratingBar.setTag(null);
        this.optionText.setTag(null);
        this.sizeText.setTag(null);
        this.colorText.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        this.shippingText.setTag(null);
        this.writerText.setTag(null);
        this.createdAtText.setTag(null);
        this.dividerView.setTag(null);
        this.likeText.setTag(null);
        this.replyText.setTag(null);
        // Unlike the single-root bindings, this passes the whole array so that every root records
        // this binding.
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only dirty bit, matching a local field count of 0, and hasPendingBindings
            // reports true until the rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No text or rating is written here, so values set on these views by other code
                // are kept.
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
