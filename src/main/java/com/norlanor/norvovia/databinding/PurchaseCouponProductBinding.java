/*
 * Binds a layout with its root in slot 0 and its clCoupon view in slot 1, and stores one
 * ph.ProductItem under either the model or the item variable id. The stored model is kept only for
 * getModel: setModel neither sets a dirty bit nor requests a rebind, and executeBindings writes
 * nothing to the views, only clearing the flag.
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
 * Binding of purchase_coupon_product, used by ui/viewholders/purchase/coupon/PurchaseCouponProductViewHolder.
 */
public class PurchaseCouponProductBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 here must match the index that the constructor reads into clCoupon.
    sViewsWithIds.put(R.id.clCoupon, 1);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCoupon;

  @Nullable
  private ph.ProductItem mModel;
  private long mDirtyFlags = -1L;

  public PurchaseCouponProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PurchaseCouponProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clCoupon = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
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
      // A non-null value of another type throws ClassCastException here; null passes the cast and
      // clears the model.
      setModel((ph.ProductItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable ph.ProductItem model) {
    // Only stores the reference; no rebind follows, so this call does not refresh the views.
    this.mModel = model;
  }

  @Nullable
  public ph.ProductItem getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
