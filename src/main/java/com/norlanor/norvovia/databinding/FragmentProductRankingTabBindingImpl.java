/*
 * Binds a layout that holds an included placeholder layout and a product recycler view to the
 * fields of FragmentProductRankingTabBinding. The included binding, held in rankingTabHeader, is
 * registered as a child. Its invalidation, pending-work check and execution are then driven from
 * this binding's matching methods, after this binding's own flags are handled.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class FragmentProductRankingTabBindingImpl extends
        FragmentProductRankingTabBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProductRankingTabBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private FragmentProductRankingTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Slot 1 is the binding of the included layout, cast to VeilFrameBinding, and slot 2 is
        // R.id.productRecyclerView. The local field count is 1.
        super(bindingComponent, root, 1
            , (com.norlanor.norvovia.databinding.VeilFrameBinding) bindings[1]
            , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[2]
            );
        // Placed after super(...) because rankingTabHeader is assigned there. Without this call
        // the included binding would not know this one as its container.
        setContainedBinding(rankingTabHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all marker when one local field is declared.
            mDirtyFlags = 0x2L;
        }
        rankingTabHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included header still counts, so callers waiting for bindings
        // to settle also wait for the child.
        if (rankingTabHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // Runs the child's pending bindings in the same pass, so the included views are current
        // once the parent finishes.
        executeBindingsOn(rankingTabHeader);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // content_shimmer_product_for_grid sits directly under the root, index 0, and its binding
        // takes slot 1.
        sIncludes.setIncludes(0, new String[] {"content_shimmer_product_for_grid"}, new int[] {1}, new int[] {com.norlanor.norvovia.R.layout.content_shimmer_product_for_grid});
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productRecyclerView, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
