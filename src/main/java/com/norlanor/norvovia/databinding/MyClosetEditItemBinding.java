/*
 * Gives typed access to five views of an inflated closet edit item: three constraint layouts and
 * two image views. They are located by id in one pass over the tree and stored in final fields.
 * There are no variables or observed fields, so the bind cycle only flips one dirty bit between
 * set and clear.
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
 * Binding of item_my_closet_edit, used by ui/viewholders/closet/edit/MyClosetEditViewHolder.
 */
public class MyClosetEditItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clColorFilter, 1);
    sViewsWithIds.put(R.id.clMyClosetEdit, 2);
    sViewsWithIds.put(R.id.clMyClosetEditDelete, 3);
    sViewsWithIds.put(R.id.ivMyClosetEditItemImg, 4);
    // Five ids at indices 1 to 5, plus the root at 0, give the six slots passed to mapBindings.
    sViewsWithIds.put(R.id.ivTooltipBtn, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clColorFilter;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMyClosetEdit;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMyClosetEditDelete;

  @NonNull
  public final android.widget.ImageView ivMyClosetEditItemImg;

  @NonNull
  public final android.widget.ImageView ivTooltipBtn;

  private long mDirtyFlags = -1L;

  public MyClosetEditItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MyClosetEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clColorFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // The three ConstraintLayout fields share a type, so the casts cannot catch a wrong index;
    // each id's number in the table is what ties a field to its view.
    this.clMyClosetEdit = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.clMyClosetEditDelete = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.ivMyClosetEditItemImg = (android.widget.ImageView) bindings[4];
    this.ivTooltipBtn = (android.widget.ImageView) bindings[5];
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
        // True from construction until the first executeBindings, since the flag starts at -1 and
        // invalidateAll then sets it to 1.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
