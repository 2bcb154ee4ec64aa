/*
 * Binds an inflated layout and exposes six id-mapped views as fields: two ImageViews, three
 * LinearLayouts and one TextView. No variables or expressions are bound, so the binding writes
 * nothing to these views and its methods only set, test and clear a dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of product_detail_shipping_and_point, used by
 * ui/viewholders/product_detail/main/ProductDetailShippingAndPointViewHolder.
 */
public class ProductDetailShippingAndPointBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill indexes 1 through 6 of the bindings array in the order listed; index 0 is the root.
    sViewsWithIds.put(R.id.icFreeShippingInfo, 1);
    sViewsWithIds.put(R.id.icInfo, 2);
    sViewsWithIds.put(R.id.llFastShipping, 3);
    sViewsWithIds.put(R.id.llPointInfo, 4);
    sViewsWithIds.put(R.id.llVirtualStore, 5);
    sViewsWithIds.put(R.id.tvFreeShipping, 6);
  }

  @NonNull
  public final android.widget.ImageView icFreeShippingInfo;

  @NonNull
  public final android.widget.ImageView icInfo;

  @NonNull
  public final android.widget.LinearLayout llFastShipping;

  @NonNull
  public final android.widget.LinearLayout llPointInfo;

  @NonNull
  public final android.widget.LinearLayout llVirtualStore;

  @NonNull
  public final android.widget.TextView tvFreeShipping;

  /**
   * Replaced by 0x1 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ProductDetailShippingAndPointBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7: the root plus six mapped views; it must stay one above the highest index in the
    // static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProductDetailShippingAndPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast depends on its index from the static block; if a view with that id has a different
    // type, construction throws ClassCastException.
    this.icFreeShippingInfo = (android.widget.ImageView) bindings[1];
    this.icInfo = (android.widget.ImageView) bindings[2];
    this.llFastShipping = (android.widget.LinearLayout) bindings[3];
    this.llPointInfo = (android.widget.LinearLayout) bindings[4];
    this.llVirtualStore = (android.widget.LinearLayout) bindings[5];
    this.tvFreeShipping = (android.widget.TextView) bindings[6];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The flag is set under the lock before the rebind is requested, so hasPendingBindings is true
    // as soon as this returns.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
