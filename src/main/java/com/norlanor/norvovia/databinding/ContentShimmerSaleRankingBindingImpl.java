/*
 * Binds a layout whose only mapped view, a VeilRecyclerFrameView, is also the root, and stores it
 * in the inherited veilRecyclerView field. With no id table, the one-slot array is filled only
 * from the binding tag on the root. The constructor clears that view's tag, records the binding on
 * the root and schedules a rebind; the dirty flag is the only state.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilRecyclerFrameView;

public class ContentShimmerSaleRankingBindingImpl extends VeilRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is reached by id; slot 0 is found through its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public ContentShimmerSaleRankingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContentShimmerSaleRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (VeilRecyclerFrameView) bindings[0]);
        // The root doubles as veilRecyclerView, so its tag is cleared here, before setRootTag
        // writes this binding onto the same view.
        this.veilRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
