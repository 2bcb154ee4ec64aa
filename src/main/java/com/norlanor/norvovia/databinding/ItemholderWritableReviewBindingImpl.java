/*
 * Binds a layout whose only view is a WritableReviewItemView root, which WritableReviewItemBinding
 * stores as reviewItem. With no id map and no includes, mapBindings fills a single slot. The
 * binding holds no variables, so a rebind only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.review.WritableReviewItemView;

public class ItemholderWritableReviewBindingImpl extends WritableReviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at all ones marks everything pending. invalidateAll in the constructor then narrows
     * the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemholderWritableReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemholderWritableReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WritableReviewItemView) bindings[0]
        );
        // setTag(null) drops the tag the root was inflated with, and setRootTag then attaches this
        // binding to the root view.
        this.reviewItem.setTag(null);


        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
