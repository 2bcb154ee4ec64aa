/*
 * A concrete binding for a layout given as one or more root views, holding twenty-eight text views
 * and one plain view, with no bound variables. The public constructor lets mapBindings fill a
 * 29-slot array without an id table. The private constructor passes those slots to PaidInfoBinding
 * in its parameter order, clears each view's tag and records the binding on the roots.
 * invalidateAll() marks the binding dirty and requests a rebind, while executeBindings() only
 * resets the flag, so a rebind changes no view.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class ProductSummaryBinding extends PaidInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, every one of the 29 slots must still be filled, since the constructor
     * calls setTag on each of them.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set. The initializer runs after super(...) returns, and invalidateAll() at the end
     * of the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * 29 is the slot count and must exceed the highest index read below, 28.
     */
    public ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 29, sIncludes, sViewsWithIds));
    }

    private ProductSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Argument order must match PaidInfoBinding's constructor. Every slot except bindings[25]
        // is cast to AppCompatTextView, so a misplaced index compiles and binds a field to the
        // wrong view.
        super(bindingComponent, roots[0], 0
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[28]
                , (AppCompatTextView) bindings[26]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[18]
                , (View) bindings[25]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[27]
        );
        // Clears the tag on each of the 29 named fields before setRootTag(roots) runs.
        this.orderDateText.setTag(null);
        this.orderNumberText.setTag(null);
        this.productNameText.setTag(null);
        this.optionText.setTag(null);
        this.quantityText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.shippingFeeText.setTag(null);
        this.totalText.setTag(null);
        this.payMethodText.setTag(null);
        this.cardNameText.setTag(null);
        this.cardNumberText.setTag(null);
        this.receiptText.setTag(null);
        this.paymentStatusText.setTag(null);
        this.paymentDateText.setTag(null);
        this.buyerNameText.setTag(null);
        this.buyerPhoneText.setTag(null);
        this.buyerAddressText.setTag(null);
        this.memoText.setTag(null);
        ((View) bindings[25]).setTag(null);
        this.refundText.setTag(null);
        this.refundAmountText.setTag(null);
        this.refundDateText.setTag(null);
        this.couponText.setTag(null);
        this.pointText.setTag(null);
        this.deliveryCompanyText.setTag(null);
        this.trackingNumberText.setTag(null);
        this.trackingStatusText.setTag(null);
        this.cancelText.setTag(null);
        // Stores this binding on each root view so it can later be found from those views.
        setRootTag(roots);
        // Called after all fields are set, so requestRebind() runs on a fully built binding.
        invalidateAll();
    }

    /**
     * No variables or expressions are bound, so executing only clears the pending flag and changes
     * no view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so this returns true from construction until executeBindings() runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock so a concurrent executeBindings() cannot interleave its reset
            // with this write.
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so this object's lock is not held while the
        // rebind is requested.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Observes no fields, so no field change ever marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
