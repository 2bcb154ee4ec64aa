/*
 * Binds a layout with only its root mapped and one typed variable, an item model. setVariable()
 * accepts id 28 and passes it to setItem(), which stores the model and requests a rebind.
 * executeBindings() clears the dirty flag without reading the model, and getItem() returns the
 * stored reference, which is null until set.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of prd_category_search_main_item, used by ui/viewholders/product_category/PrdCategorySearchMainItemViewHolder.
 */
public class PrdCategorySearchMainItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public PrdCategorySearchMainItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: there is no id table and no include table, so only the root is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PrdCategorySearchMainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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

  @Nullable
  private category.PrdCategorySearchMainItemUiModel mItem;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than 28 returns false. A variable that is not a
    // PrdCategorySearchMainItemUiModel makes the cast throw ClassCastException.
    if (28 == variableId) {
      setItem((category.PrdCategorySearchMainItemUiModel) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable category.PrdCategorySearchMainItemUiModel item) {
    this.mItem = item;
    requestRebind();
  }

  @Nullable
  public category.PrdCategorySearchMainItemUiModel getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
