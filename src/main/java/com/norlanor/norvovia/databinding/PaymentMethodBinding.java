/*
 * Wraps an inflated view tree for ProductInfoBinding. mapBindings collects the root and six
 * id-tagged views into a seven-slot array, and the private constructor casts them in the order of
 * the base constructor's parameters. A single dirty flag tracks whether a rebind is pending. No
 * variables or observable fields are accepted, so executeBindings() only clears that flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/content_purchase_payment.xml (root in slot 0). */
public class PaymentMethodBinding extends ProductInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 come from this table. Slot 0 is the root, which mapBindings fills without an id
    // entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tagFlow, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
    sViewsWithIds.put(R.id.footerLayout, 3);
    sViewsWithIds.put(R.id.actionButton, 4);
    sViewsWithIds.put(R.id.priceText, 5);
    sViewsWithIds.put(R.id.discountText, 6);
  }

  // status
  private long mDirtyFlags = -1;

  public PaymentMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length: six id slots plus slot 0 for the root. Adding a view needs both a new
    // put() and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the widget in the layout and with the base constructor parameter
    // in the same position. A different widget type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1, counts as pending until executeBindings()
      // stores 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
