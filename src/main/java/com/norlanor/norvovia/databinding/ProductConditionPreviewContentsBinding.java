/*
 * Binds the product condition preview contents layout and exposes its four filter containers, the
 * more link, a RecyclerView and a NestedScrollView. The static table gives these seven ids slots 1
 * to 7, and mapBindings fills an 8-slot array with the root at 0. The constructor copies each slot
 * into its typed field, then retags the root and marks the binding dirty. With no layout
 * variables, setVariable refuses every id and executeBindings only clears the dirty flag, so no
 * view is updated from here.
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
 * Binding of product_condition_preview_contents, used by
 * ui/viewholders/product_condition/ProductConditionPreviewContentsViewHolder.
 */
public class ProductConditionPreviewContentsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot the constructor reads. A slot that points at a view of another type
    // makes the matching cast in the constructor throw ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clAgeFilter, 1);
    sViewsWithIds.put(R.id.clBestReviewFilter, 2);
    sViewsWithIds.put(R.id.clPriceFilter, 3);
    sViewsWithIds.put(R.id.clShippingFilter, 4);
    sViewsWithIds.put(R.id.llMore, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAgeFilter;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBestReviewFilter;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPriceFilter;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clShippingFilter;

  @NonNull
  public final android.widget.LinearLayout llMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  private long mDirtyFlags = -1L;

  public ProductConditionPreviewContentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root slot plus the seven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ProductConditionPreviewContentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clAgeFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.clBestReviewFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.clPriceFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.clShippingFilter = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.llMore = (android.widget.LinearLayout) bindings[5];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[7];
    ((View) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view, so later lookups by view return this
    // instance.
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings reports true until the first executeBindings.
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
    // No variable ids are declared for this layout, so every call returns false and stores
    // nothing.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
