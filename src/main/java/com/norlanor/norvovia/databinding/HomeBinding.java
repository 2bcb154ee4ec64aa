/*
 * Binds a screen whose root, a SmartRefreshLayout in slot 0, wraps a ConstraintLayout in slot 1.
 * That ConstraintLayout includes the view_search_bar layout as a SearchBarBinding, alongside an
 * app bar, two LoopingViewPager banners, an indicator, a category list, tabs and a ViewPager. The
 * search bar binding is registered as a child, and invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it after handling this binding's own flags. This binding
 * declares no variables, so its own work on rebind is only clearing mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class HomeBinding extends RankingTabFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The first argument, 1, is the slot of the view that contains the include, the
        // ConstraintLayout. The include itself is put in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"view_search_bar"}
            , new int[] {2}
            , new int[] {R.layout.view_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.bannerContainer, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.bannerIndicator, 6);
        sViewsWithIds.put(R.id.categoryRecyclerView, 7);
        sViewsWithIds.put(R.id.tab, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.bottomBanner, 10);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;

    private long mDirtyFlags = -1L;
    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: root at 0, container at 1, include at 2, and the eight ids at 3 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.kenilt.loopingviewpager.widget.LoopingViewPager) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.norlanor.norvovia.customview.BannerIndicatorView) bindings[6]
            , (com.kenilt.loopingviewpager.widget.LoopingViewPager) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.norlanor.norvovia.databinding.SearchBarBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Here the root is slot 0, passed to super as refreshLayout, while mRootContainer is the
        // inner ConstraintLayout at slot 1.
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootContainer.setTag(null);
        this.refreshLayout.setTag(null);
        // contentBinding is assigned by the superclass from slot 2, so this call must follow
        // super.
        setContainedBinding(contentBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so hasPendingBindings stays true until the search bar has
        // also rebound.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.contentBinding);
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
