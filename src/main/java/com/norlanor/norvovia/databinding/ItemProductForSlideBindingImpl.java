/*
 * Maps a product slide item layout onto ItemProductForSlideBinding. The root plus ten id-mapped
 * views fill eleven slots. Each slot is cast to its widget type, including a ProductPriceTextView
 * and a rating bar, before being passed up. The binding then requests one rebind. With no
 * variables or observed fields, that rebind and any later one only reset mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ItemProductForSlideBindingImpl extends
        ItemProductForSlideBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemProductForSlideBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Eleven slots: the root at 0 and ids R.id.image to R.id.ratingCount at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
            sIncludes, sViewsWithIds));
    }
    private ItemProductForSlideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Argument order is not slot order. For example, R.id.price, slot 5, goes third as
        // ProductPriceTextView. R.id.ratingContainer, slot 7, goes sixth as a ConstraintLayout.
        // R.id.ratingCount, slot 10, goes seventh.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.norlanor.norvovia.customview.ProductPriceTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty marker 0x1, matching a local field count of 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only while an invalidateAll has not yet been followed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Writes nothing to the views, so whatever the holder of this binding sets on them stays
        // as it is.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.pin, 2);
        sViewsWithIds.put(R.id.storeName, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.shippingStatusLabel, 6);
        // ratingContainer is mapped separately from rating, ratingText and ratingCount, so the
        // group and its children each get their own slot.
        sViewsWithIds.put(R.id.ratingContainer, 7);
        sViewsWithIds.put(R.id.rating, 8);
        sViewsWithIds.put(R.id.ratingText, 9);
        sViewsWithIds.put(R.id.ratingCount, 10);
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
