/*
 * Exposes llCheckDontKnowButton, rvFakeItems and rvItems of an inflated closet detail selection
 * item as final fields. One walk of the view tree fills four slots, and the constructor casts
 * slots 1 to 3 into the fields. A single dirty bit, set by invalidateAll and cleared by
 * executeBindings, is all the bind state there is.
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
 * Binding of item_my_closet_add_detail_select, used by ui/viewholders/closet/add/MyClosetAddDetailSelectViewHolder.
 */
public class MyClosetAddDetailSelectBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCheckDontKnowButton, 1);
    sViewsWithIds.put(R.id.rvFakeItems, 2);
    sViewsWithIds.put(R.id.rvItems, 3);
  }

  @NonNull
  public final android.widget.LinearLayout llCheckDontKnowButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFakeItems;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItems;

  private long mDirtyFlags = -1L;

  public MyClosetAddDetailSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three mapped ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MyClosetAddDetailSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llCheckDontKnowButton = (android.widget.LinearLayout) bindings[1];
    // rvFakeItems and rvItems share a type, so swapping their indices would not fail the cast but
    // would bind each field to the other list.
    this.rvFakeItems = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.rvItems = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the binding pending and asks the framework to run executeBindings later rather than
    // binding at once.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
