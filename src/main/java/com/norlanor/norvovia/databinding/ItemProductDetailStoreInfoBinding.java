/*
 * Exposes five views of a store info row, two ConstraintLayouts, a TextView and two View fields,
 * each found by view id, and binds no data into them. Mapping fills slots 1 to 5 from the id map
 * and slot 0 with the root. The private constructor casts each slot to its field's type, clears
 * the root's tag, registers the binding on the root and schedules a rebind. Afterward the only
 * state is the dirty flag that executeBindings clears and hasPendingBindings reads.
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
 * Binding of item_product_detail_store_info, used by ui/viewholders/product_detail/main/ProductDetailStoreInfoViewHolder.
 */
public class ItemProductDetailStoreInfoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clStoreLike, 1);
    sViewsWithIds.put(R.id.clStoreLogo, 2);
    sViewsWithIds.put(R.id.tvStoreName, 3);
    sViewsWithIds.put(R.id.vStoreTagAnchor, 4);
    // Five ids in slots 1 to 5 plus the root give the size 6 passed to mapBindings.
    sViewsWithIds.put(R.id.vStoreTagTouchArea, 5);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clStoreLike;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clStoreLogo;

  @NonNull
  public final android.widget.TextView tvStoreName;

  @NonNull
  public final android.view.View vStoreTagAnchor;

  @NonNull
  public final android.view.View vStoreTagTouchArea;

  private long mDirtyFlags = -1L;

  public ItemProductDetailStoreInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemProductDetailStoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast matches its id map slot; a view of another type under that id throws a
    // ClassCastException here.
    this.clStoreLike = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.clStoreLogo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.tvStoreName = (android.widget.TextView) bindings[3];
    // These two fields are declared as plain View, so these casts accept any view type under those
    // ids.
    this.vStoreTagAnchor = (android.view.View) bindings[4];
    this.vStoreTagTouchArea = (android.view.View) bindings[5];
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
