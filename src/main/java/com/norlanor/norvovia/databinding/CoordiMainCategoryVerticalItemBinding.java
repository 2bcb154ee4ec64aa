/*
 * Binds a vertical main-category item layout and holds its category item. The item arrives through
 * setVariable under BR.item or through setItem, and getItem returns it. The root is the only
 * mapped view, and executeBindings clears the dirty mask without writing to any view.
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
 * Binding of coordi_main_category_vertical_item, used by ui/viewholders/v2/coordi/CoordiMainCategoryVerticalViewHolder.
 */
public class CoordiMainCategoryVerticalItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Null until setItem runs; setItem also accepts null.
   */
  @Nullable
  protected categoryitem.MainCategoryItem mItem;

  private long mDirtyFlags = -1L;

  public CoordiMainCategoryVerticalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CoordiMainCategoryVerticalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    // Only BR.item is accepted. The variable is cast to MainCategoryItem, so an object of another
    // type throws ClassCastException.
    if (BR.item == variableId) {
      setItem((categoryitem.MainCategoryItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(@Nullable categoryitem.MainCategoryItem item) {
    // Stores the reference only; it does not change the dirty mask or request a rebind.
    this.mItem = item;
  }

  @Nullable
  public categoryitem.MainCategoryItem getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
