/*
 * Binds a recommendation row that includes a loading layout as a nested binding, plus a container
 * and a text view found by id. The outer binding passes invalidateAll, hasPendingBindings and
 * executeBindings through to the nested ViewHolderLoadingBinding, so the child is invalidated,
 * checked and executed with the parent. The outer binding binds no variables or fields, so its own
 * pass only resets its dirty flag.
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
 * Binding of product_detail_recommend_coordi_v2, used by
 * ui/viewholders/product_detail/main/ProductDetailRecommendCoordiV2ViewHolder.
 */
public class ItemProductDetailRecommendCoordiV2Binding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root at slot 0 contains the include tagged "view_holder_loading"; its binding goes to
    // slot 1 and is inflated from R.layout.view_holder_loading.
    sIncludes.setIncludes(0, new String[] {"view_holder_loading"}, new int[] {1}, new int[] {R.layout.view_holder_loading});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 follow the include at slot 1, so 4 slots are needed, the size given to
    // IncludedLayouts and to mapBindings.
    sViewsWithIds.put(R.id.clClosetAdd, 2);
    sViewsWithIds.put(R.id.txClosetAdd, 3);
  }

  @NonNull
  public final ViewHolderLoadingBinding loadingLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clClosetAdd;

  @NonNull
  public final android.widget.TextView txClosetAdd;

  private long mDirtyFlags = -1L;

  public ItemProductDetailRecommendCoordiV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemProductDetailRecommendCoordiV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.loadingLayout = (ViewHolderLoadingBinding) bindings[1];
    setContainedBinding(this.loadingLayout);
    this.clClosetAdd = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.txClosetAdd = (android.widget.TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The pending flag here is 0x2, not 0x1; any nonzero value makes hasPendingBindings return
      // true.
      mDirtyFlags = 0x2L;
    }
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The child's bindings run after the parent's flag is cleared and outside the lock.
    executeBindingsOn(loadingLayout);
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
