/*
 * Binds a shipping row made of the root plus the clSelectedShipping layout, and keeps a nullable
 * model reference. The static table assigns that id to slot 1, so mapBindings fills a two-slot
 * array. The private constructor reads slot 1 into the public field, then clears the root's tag
 * and marks bit 0 dirty. setVariable sends the model and item ids to setModel, which stores the
 * value without changing flags or requesting a rebind.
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
 * Binding of item_purchase_start_shipping, used by ui/viewholders/purchase/start/PurchaseStartShippingViewHolder.
 */
public class PurchaseStartShippingBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot indexes must stay below the count passed to mapBindings. Adding a view here means
    // raising that count to one past the highest slot.
    sViewsWithIds.put(R.id.clSelectedShipping, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSelectedShipping;

  @Nullable
  private qh.ShippingItem mModel;
  private long mDirtyFlags = -1L;

  public PurchaseStartShippingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PurchaseStartShippingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clSelectedShipping = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // its holder binds the row under id 28 (BR.item)
    if (BR.model == variableId || BR.item == variableId) {
      // A null value is stored as is, and any non-ShippingItem under these ids throws
      // ClassCastException. Other ids return false and leave the model untouched.
      setModel((qh.ShippingItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable qh.ShippingItem model) {
    this.mModel = model;
  }

  @Nullable
  public qh.ShippingItem getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
