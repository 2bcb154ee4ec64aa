/*
 * Binds one order entry's view tree: an order number and date, a product block with an image,
 * store name, product name and option, and a button row with fast and normal review buttons plus a
 * guide text. There are no layout variables or observed fields. The work is finding the fourteen
 * id-mapped views, passing them to the superclass and tracking a single dirty flag that
 * executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderDetailsBindingImpl extends ViewWritableReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot, from 1 to 14, in the bindings array. Slot 0 is left for the
        // tagged root, so the array size below is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderDetailsContainer, 1);
        sViewsWithIds.put(R.id.productOrderNum, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.topDivider, 4);
        sViewsWithIds.put(R.id.productInfoContainer, 5);
        sViewsWithIds.put(R.id.productImage, 6);
        sViewsWithIds.put(R.id.storeName, 7);
        sViewsWithIds.put(R.id.productName, 8);
        sViewsWithIds.put(R.id.option, 9);
        sViewsWithIds.put(R.id.buttonsContainer, 10);
        sViewsWithIds.put(R.id.reviewButtonContainer, 11);
        sViewsWithIds.put(R.id.fastReviewButton, 12);
        sViewsWithIds.put(R.id.normalReviewButton, 13);
        sViewsWithIds.put(R.id.reviewGuideTextView, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private OrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 10, the buttons
        // container, comes first and slot 4, the top divider, comes last. Several share a type,
        // such as the six AppCompatTextView slots and the two review buttons, so a swap compiles
        // but binds the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.norlanor.norvovia.customview.review.ReviewGuideButton) bindings[12]
                , (com.norlanor.norvovia.customview.review.ReviewGuideButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.view.View) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other views were found by id, and
        // their tags are left as they are.
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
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
