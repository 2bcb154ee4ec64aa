/*
 * Binds the coordi tab layout: a SmartRefreshLayout root, an inner ConstraintLayout holding an
 * included search bar, and seven further views found by id. The constructor maps the tree into ten
 * slots, hands the typed views and the search bar binding to the parent class, registers that
 * binding as a child, and marks everything dirty. Invalidation, the pending check and execution
 * are each forwarded to the child, so the two bindings stay in step.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.BannerIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCoordiTabBindingImpl extends CoordiTabFragmentBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new IncludedLayouts(10);
        // The search bar include sits under slot 1 and fills slot 2, so slot 2 holds a
        // SearchBarBinding rather than a view.
        includes.setIncludes(1, 
            new String[] {"view_search_bar"},
            new int[] {2},
            new int[] {R.layout.view_search_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 3);
        viewsWithIds.put(R.id.bannerContainer, 4);
        viewsWithIds.put(R.id.banner, 5);
        viewsWithIds.put(R.id.bannerIndicator, 6);
        viewsWithIds.put(R.id.orderContainer, 7);
        viewsWithIds.put(R.id.sort, 8);
        viewsWithIds.put(R.id.recyclerView, 9);
    }
    // views
    private final ConstraintLayout rootLayout4;
    private long dirtyFlags = -1L;

    public FragmentCoordiTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private FragmentCoordiTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves dirty bit 0 for the included binding. Arguments follow
        // the parent's parameter order, not slot order; for example, slot 5 (banner) comes before
        // slot 4 (bannerContainer).
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (LoopingViewPager) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (BannerIndicatorView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[0]
            , (SearchBarBinding) bindings[2]
            , (AppCompatTextView) bindings[8]
            );
        this.rootLayout4 = (ConstraintLayout) bindings[1];
        this.rootLayout4.setTag(null);
        this.refreshLayout.setTag(null);
        // Must come after super(), which assigns includedLayout.
        setContainedBinding(includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, the first bit past the included field's bit 0.
                dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending as well.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first, and then the child's pass runs inside this one.
        executeBindingsOn(includedLayout);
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
