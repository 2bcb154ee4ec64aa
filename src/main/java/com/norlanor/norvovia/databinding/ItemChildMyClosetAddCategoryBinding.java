/*
 * Binds a layout with two mapped children, a ConstraintLayout and a LinearLayout, and accepts one
 * variable, item, of type category.SubCategoryItem. setVariable routes BR.item to setItem, which
 * only stores the value. No dirty bit is set and executeBindings reads nothing, so setting item
 * changes no view by itself. Callers read the value back through getItem.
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
 * Binding of item_child_my_closet_add_category, used by
 * ui/viewholders/closet/add/ChildMyClosetAddCategoryItemViewHolder, ui/viewholders/closet/add/MyClosetAddCategorySelectViewHolder.
 */
public class ItemChildMyClosetAddCategoryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clClosetAddCategoryRoot, 1);
    sViewsWithIds.put(R.id.flCategoryItems, 2);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clClosetAddCategoryRoot;

  @NonNull
  public final android.widget.LinearLayout flCategoryItems;

  /**
   * The field starts null and stays null until setItem, or setVariable with BR.item, runs.
   */
  @Nullable
  protected category.SubCategoryItem mItem;

  private long mDirtyFlags = -1L;

  public ItemChildMyClosetAddCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are needed: the root at 0, clClosetAddCategoryRoot at 1 and flCategoryItems at
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemChildMyClosetAddCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clClosetAddCategoryRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.flCategoryItems = (android.widget.LinearLayout) bindings[2];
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
    // Any other id returns false, so the caller learns that this binding has no such variable. A
    // non-null value of another type throws ClassCastException at the cast, while null passes
    // through.
    if (BR.item == variableId) {
      setItem((category.SubCategoryItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(@Nullable category.SubCategoryItem item) {
    // The value is stored without touching mDirtyFlags or calling requestRebind, so this call
    // schedules no pass.
    this.mItem = item;
  }

  @Nullable
  public category.SubCategoryItem getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
