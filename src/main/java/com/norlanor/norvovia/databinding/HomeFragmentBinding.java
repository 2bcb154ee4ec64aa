/*
 * Binds the home screen layout to TodayFragmentBinding. It collects seven entries: the root, two
 * tagged container layouts, two included layout bindings and two id-mapped views. Both included
 * bindings are registered as children. invalidateAll, hasPendingBindings and executeBindings act
 * on this binding's flags first, then on footerBinding and veilBinding in that order.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class HomeFragmentBinding extends
        TodayFragmentBinding
{
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.FrameLayout shimmerLayout;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root)
    {
        // The seven slots are the root (0), contentLayout (1), shimmerLayout (2), the included
        // search bar and shimmer bindings (3 and 4), R.id.recyclerView (5) and R.id.banner (6).
        // Slots 1 and 2 have no entry in sViewsWithIds and are found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // The local field count is 2. Slot 0, the root, is passed as the SmartRefreshLayout, and
        // slots 3 and 4 are passed as bindings rather than views.
        super(bindingComponent, root, 2
            , (com.kenilt.loopingviewpager.widget.LoopingViewPager) bindings[6]
            , (com.norlanor.norvovia.databinding.VeilFrameBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.norlanor.norvovia.databinding.SearchBarBinding) bindings[3]
            );
        // Needs the value set in super(...). It runs before the tag clearing, while the second
        // child is registered only after the views are set up.
        setContainedBinding(veilBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.shimmerLayout = (android.widget.FrameLayout) bindings[2];
        this.shimmerLayout.setTag(null);
        // refreshLayout is a superclass field, so its tag can only be cleared after super(...) has
        // run.
        this.refreshLayout.setTag(null);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With two local fields declared, the invalidate-all marker is 0x4 (1 shifted by 2).
            mDirtyFlags = 0x4L;
        }
        footerBinding.invalidateAll();
        veilBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (veilBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        executeBindingsOn(footerBinding);
        executeBindingsOn(veilBinding);
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // view_search_bar is included inside the view at index 1, contentLayout, and its binding
        // fills slot 3.
        sIncludes.setIncludes(1, new String[] {"view_search_bar"}, new int[] {3}, new int[] {com.norlanor.norvovia.R.layout.view_search_bar});
        // content_shimmer_product_for_grid is included inside shimmerLayout, index 2, and its
        // binding fills slot 4.
        sIncludes.setIncludes(2, new String[] {"content_shimmer_product_for_grid"}, new int[] {4}, new int[] {com.norlanor.norvovia.R.layout.content_shimmer_product_for_grid});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.banner, 6);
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
