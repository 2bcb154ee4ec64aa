/*
 * Implements ContentShimmerSpecialPriceProductBinding for the shimmer layout by handing the parent
 * class its recycler frame view. The public constructor collects the root and one id-mapped view
 * into a two-slot array. The private constructor passes slot 1 up to the superclass, tags the root
 * and marks the binding dirty, and executeBindings later just clears that mark.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/content_shimmer_special_price_product.xml (root in slot 0). */
public class VeilListBindingImpl extends ContentShimmerSpecialPriceProductBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps recyclerFrame to index 1, which the private constructor casts to VeilRecyclerFrameView.
    sViewsWithIds.put(R.id.recyclerFrame, 1);
  }

  // status
  private long mDirtyFlags = -1;

  public VeilListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots hold the root and recyclerFrame; the null includes table means no child bindings are
    // built.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VeilListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast throws ClassCastException if the recyclerFrame view in the layout is not a
    // VeilRecyclerFrameView; the 0 reserves no observed fields.
    super(bindingComponent, root, 0
        , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[1]);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
