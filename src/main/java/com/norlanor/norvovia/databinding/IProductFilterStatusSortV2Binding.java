/*
 * Binds a layout that exposes only its root view and declares no variables or observed fields, and
 * offers a static inflate that builds the layout through DataBindingUtil. Construction tags the
 * root with this binding and schedules an empty first rebind.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/i_product_filter_status_sort_v2.xml (root in slot 0). */
public class IProductFilterStatusSortV2Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table stays empty, so, as with a null table, mapBindings finds no view by id and only
    // the root fills slot 0.
    sViewsWithIds = new SparseIntArray();
  }

  // status
  private long mDirtyFlags = -1;

  public IProductFilterStatusSortV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1 is slot 0 for the root only.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private IProductFilterStatusSortV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view's tag, so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static IProductFilterStatusSortV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding; as with LayoutInflater, root
    // supplies layout params and attachToRoot decides whether the view is added to it.
    return DataBindingUtil.inflate(inflater, R.layout.i_product_filter_status_sort_v2, root, attachToRoot);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which only resets the flag set just above.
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
      // Nothing is bound, so a rebind only clears the flags, and hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
