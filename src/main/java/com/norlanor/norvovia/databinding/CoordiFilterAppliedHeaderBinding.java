/*
 * Binds the filter-applied header layout and holds one untyped item variable. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears both bits without touching any view. Instances come from inflate or bind,
 * using the default binding component.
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

/** Binding of layout/view_coordi_filter_applied_header.xml (root in slot 0). */
public class CoordiFilterAppliedHeaderBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Left empty, so only the root is mapped and bindings has a single element.
    sViewsWithIds = new SparseIntArray();
  }

  @Nullable
  private java.lang.Object mItem;

  // status
  private long mDirtyFlags = -1;

  public CoordiFilterAppliedHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CoordiFilterAppliedHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation, separate from the item bit 0x1. On a new binding the
      // mask goes from -1 to 0x2, and a following setItem makes it 0x3.
      mDirtyFlags = 0x2L;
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
    // The item variable is matched by the literal id 28; any other id returns false.
    if (28 == variableId) {
      setItem((java.lang.Object) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable java.lang.Object item) {
    this.mItem = item;
    synchronized(this) {
      // ORs in the item bit, so an earlier full-invalidation bit is kept until executeBindings
      // resets the mask to 0.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public java.lang.Object getItem() {
    return mItem;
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

  @NonNull
  public static CoordiFilterAppliedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CoordiFilterAppliedHeaderBinding>inflateInternal(inflater, R.layout.view_coordi_filter_applied_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordiFilterAppliedHeaderBinding bind(@NonNull View view) {
    return (CoordiFilterAppliedHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_coordi_filter_applied_header);
  }
}
