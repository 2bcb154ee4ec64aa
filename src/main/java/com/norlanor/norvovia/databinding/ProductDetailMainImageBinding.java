/*
 * Binds the main image area of product detail, exposing an image ViewPager2 and a TabLayout and
 * holding a ProductImageModel item. mapBindings fills three slots: the root at 0 and the two views
 * at 1 and 2 per the static table. The constructor captures both views, retags the root and marks
 * the binding dirty. The item comes in through setVariable with BR.item or through setItem and is
 * only stored, since executeBindings updates no view and just clears the dirty flag.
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
 * Binding of product_detail_main_image, used by ui/viewholders/product_detail/main/ProductDetailMainImageViewHolder.
 */
public class ProductDetailMainImageBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The constructor reads slots 1 and 2 in this order, and 3 slots are requested from
    // mapBindings.
    sViewsWithIds.put(R.id.imageList, 1);
    sViewsWithIds.put(R.id.tabIndicator, 2);
  }

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 imageList;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabIndicator;

  @Nullable
  protected lh.ProductImageModel mItem;

  private long mDirtyFlags = -1L;

  public ProductDetailMainImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProductDetailMainImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imageList = (androidx.viewpager2.widget.ViewPager2) bindings[1];
    this.tabIndicator = (com.google.android.material.tabs.TabLayout) bindings[2];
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
    // BR.item is the only accepted id. Any other id returns false without touching mItem.
    if (BR.item == variableId) {
      setItem((lh.ProductImageModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(@Nullable lh.ProductImageModel item) {
    this.mItem = item;
  }

  @Nullable
  public lh.ProductImageModel getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
