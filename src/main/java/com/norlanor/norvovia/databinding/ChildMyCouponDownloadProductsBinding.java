/*
 * Wraps a layout whose only looked-up view is a TextView, and also holds an item view model of
 * type item.CouponItem that can be supplied through setVariable. The constructors fill a two-slot
 * array with mapBindings and then assign the TextView. Calling setVariable with BR.item stores the
 * model through setItemViewModel. executeBindings reads nothing and only clears the dirty flags.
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
 * Binding of child_my_coupon_download_products, used by ui/viewholders/v2/coupon/ChildMyCouponDownloadProductsViewHolder.
 */
public class ChildMyCouponDownloadProductsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, and tvMore takes slot 1.
    sViewsWithIds.put(R.id.tvMore, 1);
  }

  @NonNull
  public final android.widget.TextView tvMore;

  @Nullable
  protected item.CouponItem mItemViewModel;

  /**
   * Starts at -1L, with all bits set, so the binding counts as pending from construction.
   */
  private long mDirtyFlags = -1L;

  public ChildMyCouponDownloadProductsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 2 covers the root in slot 0 and tvMore in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ChildMyCouponDownloadProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvMore = (android.widget.TextView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets flag 0x1 and schedules a rebind, so a fresh binding goes through one binding pass.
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
      // Resets the flags; no views are updated because this layout declares no expressions.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.item is accepted; the value is cast to item.CouponItem, so any other type passed
    // under that id throws ClassCastException, while null is stored as null.
    if (BR.item == variableId) {
      setItemViewModel((item.CouponItem) variable);
    } else {
      // Any other variable id is reported as unknown by returning false.
      return false;
    }
    return true;
  }

  public void setItemViewModel(@Nullable item.CouponItem itemViewModel) {
    // Stores the reference only; it does not set a dirty flag or call requestRebind.
    this.mItemViewModel = itemViewModel;
  }

  @Nullable
  public item.CouponItem getItemViewModel() {
    return mItemViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
