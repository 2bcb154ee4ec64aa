/*
 * Wraps an inflated row whose only mapped view is its root and keeps a nullable model reference
 * for the row. The public constructor has mapBindings fill a one-slot array. The private
 * constructor then clears the root's tag, registers the binding on the root and marks it dirty,
 * which schedules executeBindings. That pass only zeroes the flags. setVariable routes the model
 * and item ids to setModel, which stores the reference without touching the flags or requesting a
 * rebind.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.BR;

/**
 * Binding of view_purchase_start_product, used by ui/viewholders/purchase/start/PurchaseStartProductViewHolder.
 */
public class PurchaseStartProductBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  protected qh.ProductModel mModel;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, and
   * executeBindings zeroes it; hasPendingBindings reports whether it is still nonzero.
   */
  private long mDirtyFlags = -1L;

  public PurchaseStartProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PurchaseStartProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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
      // The cast accepts null, but a value of another type under either id throws
      // ClassCastException. Example: setVariable(BR.item, m) stores m and returns true.
      setModel((qh.ProductModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable qh.ProductModel model) {
    this.mModel = model;
  }

  @Nullable
  public qh.ProductModel getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
