/*
 * Binds a layout with no variables and no child views exposed by id. Besides the constructors, it
 * offers a static bind that turns an already inflated view into this binding by looking the
 * binding up through the product_image_item layout id.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of product_image_item, used by ui/viewholders/product_detail/main/ProductDetailMainImageViewHolder.
 */
public class ProductImageItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ProductImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 1 tracks only the root, at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ProductImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ProductImageItemBinding bind(@NonNull View view) {
    // This delegates to ViewDataBinding's static bind with a null component and the
    // product_image_item layout id. The cast throws ClassCastException if the lookup returns a
    // binding of another class, so view should be the root of that layout.
    return (ProductImageItemBinding) bind(null, view, com.norlanor.norvovia.R.layout.product_image_item);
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
    // No variables are bound, so the pass only marks the binding clean.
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
