/*
 * Binds the item_child_closet_coordi_color_filter root and carries one variable, item, of type
 * qg.ColorFilterItem. setVariable routes BR.item to setItem, which only stores the value for
 * getItem. executeBindings reads nothing and only clears mDirtyFlags, so the views are not updated
 * from the item here.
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
 * Binding of item_child_closet_coordi_color_filter, used by ui/viewholders/closet/ChildClosetCoordiColorFilterViewHolder.
 */
public class ChildClosetCoordiColorFilterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Null until set through setItem or setVariable.
   */
  @Nullable
  protected qg.ColorFilterItem mItem;

  private long mDirtyFlags = -1L;

  public ChildClosetCoordiColorFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ChildClosetCoordiColorFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // A matching id stores the value and returns true; any other id returns false without storing
    // anything. A value of the wrong type for BR.item throws ClassCastException from the cast.
    if (BR.item == variableId) {
      setItem((qg.ColorFilterItem) variable);
    } else {
      return false;
    }
    return true;
  }

  /**
   * No dirty bit is set and no rebind is requested here.
   */
  public void setItem(@Nullable qg.ColorFilterItem item) {
    this.mItem = item;
  }

  @Nullable
  public qg.ColorFilterItem getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
