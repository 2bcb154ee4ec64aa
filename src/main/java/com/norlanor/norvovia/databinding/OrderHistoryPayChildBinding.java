/*
 * Exposes clAccountCopy, clOrderNumCopy, clProduct and ivDetail of an inflated order history pay
 * child item as final fields, located by id in one pass over the view tree. No variables or
 * observed fields exist, so the bind cycle only sets and clears one dirty bit. Construction ends
 * by tagging the root and queuing the first pass.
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
 * Binding of order_history_pay_child, used by ui/viewholders/order_history/OrderHistoryPayChildViewHolder.
 */
public class OrderHistoryPayChildBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clAccountCopy, 1);
    sViewsWithIds.put(R.id.clOrderNumCopy, 2);
    sViewsWithIds.put(R.id.clProduct, 3);
    // Indices 1 to 4, plus the root at 0, give the five slots passed to mapBindings.
    sViewsWithIds.put(R.id.ivDetail, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAccountCopy;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOrderNumCopy;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clProduct;

  @NonNull
  public final android.widget.ImageView ivDetail;

  private long mDirtyFlags = -1L;

  public OrderHistoryPayChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OrderHistoryPayChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clAccountCopy = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.clOrderNumCopy = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    // Three fields share the ConstraintLayout type, so the casts cannot detect a swapped index;
    // only the id table decides which view each field gets.
    this.clProduct = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    // This is the only ImageView slot; a view of another type under ivDetail would throw
    // ClassCastException during construction.
    this.ivDetail = (android.widget.ImageView) bindings[4];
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
      // Reset to 0 so hasPendingBindings returns false until the next invalidateAll.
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
