/*
 * Binds the floating_view layout, which has a root but no mapped child views, and carries one
 * untyped variable. setVariable stores the value for BR.floatingView in mFloatingView and returns
 * true. It does not touch mDirtyFlags or call requestRebind, so setting it leaves
 * hasPendingBindings unchanged. inflate and bind go through DataBindingUtil's generic entry points
 * rather than inflateInternal.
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

/** Binding of layout/floating_view.xml (root in slot 0). */
public class FloatingViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // With an empty id map, mapBindings fills only slot 0 with the root.
    sViewsWithIds = new SparseIntArray();
  }

  @Nullable
  protected Object mFloatingView;

  // status
  private long mDirtyFlags = -1;

  public FloatingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FloatingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic return type is inferred from the declared return, so the binding created for the
    // layout is cast to FloatingViewBinding.
    return DataBindingUtil.inflate(inflater, R.layout.floating_view, root, attachToRoot);
  }

  @NonNull
  public static FloatingViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Other ids return false so callers can tell the variable is not part of this layout.
    if (com.norlanor.norvovia.BR.floatingView == variableId) {
      mFloatingView = variable;
      return true;
    }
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
