/*
 * Binds a payment layout with its root in slot 0 and its paymentContainer FrameLayout in slot 1,
 * which is exposed for callers to fill. One qh.PaymentModel can be stored under the model or the
 * item variable id, but it is kept only for getModel. Storing it marks nothing dirty, and
 * executeBindings just resets the flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.BR;
import com.norlanor.norvovia.R;

/**
 * Binding of view_purchase_start_payment, used by ui/viewholders/purchase/start/PurchaseStartPaymentViewHolder.
 */
public class PurchaseStartPaymentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.paymentContainer, 1);
  }

  @NonNull
  public final android.widget.FrameLayout paymentContainer;

  @Nullable
  private qh.PaymentModel mModel;
  private long mDirtyFlags = -1L;

  public PurchaseStartPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot count 2: index 0 for the root and index 1 for paymentContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PurchaseStartPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.paymentContainer = (android.widget.FrameLayout) bindings[1];
    ((View) bindings[0]).setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag so hasPendingBindings returns false; no view is written.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // its holder binds the row under id 28 (BR.item)
    if (BR.model == variableId || BR.item == variableId) {
      // Throws ClassCastException for a non-null value of another type.
      setModel((qh.PaymentModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable qh.PaymentModel model) {
    // Assignment only; this call does not refresh the views.
    this.mModel = model;
  }

  @Nullable
  public qh.PaymentModel getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
