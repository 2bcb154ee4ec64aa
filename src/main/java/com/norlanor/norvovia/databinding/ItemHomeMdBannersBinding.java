/*
 * Holds the three banner image views of a row layout, found by view id, and keeps only a dirty
 * flag because the layout binds no variables or observed fields. The public constructor collects
 * the views through mapBindings, and the private one stores them, clears the root's binding tag
 * and schedules a first rebind. executeBindings then only resets the flag.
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
 * Binding of item_home_md_banners, used by ui/viewholders/v2/home/HomeMdBannersViewHolder.
 */
public class ItemHomeMdBannersBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings returns; slots 1 to 3 here plus the root at 0
    // give the size 4 passed below.
    sViewsWithIds.put(R.id.ivMdBanner1, 1);
    sViewsWithIds.put(R.id.ivMdBanner2, 2);
    sViewsWithIds.put(R.id.ivMdBanner3, 3);
  }

  @NonNull
  public final android.widget.ImageView ivMdBanner1;

  @NonNull
  public final android.widget.ImageView ivMdBanner2;

  @NonNull
  public final android.widget.ImageView ivMdBanner3;

  /**
   * All bits are set at start, so hasPendingBindings reports true until the first executeBindings
   * clears the flag.
   */
  private long mDirtyFlags = -1L;

  public ItemHomeMdBannersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemHomeMdBannersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivMdBanner1 = (android.widget.ImageView) bindings[1];
    this.ivMdBanner2 = (android.widget.ImageView) bindings[2];
    this.ivMdBanner3 = (android.widget.ImageView) bindings[3];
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
    // No variables are handled here, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
