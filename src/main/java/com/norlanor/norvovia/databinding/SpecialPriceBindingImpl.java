/*
 * Binds a refreshable recycler layout with a toolbar and an inner constraint layout that includes
 * one shimmer placeholder layout with its own binding. Construction maps six slots and registers
 * that included binding as contained. Invalidation and bind passes then cascade from this binding
 * to it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class SpecialPriceBindingImpl extends RefreshRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private long mDirtyFlags = -1;

    static {
        // Six entries: the root at 0, the inner layout hosting the include at 1, the included
        // binding at 2, then toolbar, refresh layout and recycler at 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"content_shimmer_special_price_product"}
                , new int[]{2}
                , new int[]{R.layout.content_shimmer_special_price_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public SpecialPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpecialPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single included binding passed as the first view
        // argument.
        super(bindingComponent, root, 1
            , (com.norlanor.norvovia.databinding.ContentShimmerSpecialPriceProductBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (CenteredTitleToolbar) bindings[3]
            );
        setContainedBinding(this.headerSection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // After clearing its own flag, runs the included binding's pending work in the same pass.
        ViewDataBinding.executeBindingsOn(headerSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included binding with pending work keeps this binding pending even when its own flag
        // is 0.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is 1 shifted past the single local-field bit position; it is nonzero, so the
            // binding reads as pending until executeBindings runs.
            mDirtyFlags = 2;
        }
        headerSection.invalidateAll();
        requestRebind();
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
