/*
 * Wraps a tabbed screen layout rooted in a CoordinatorLayout. mapBindings gathers the root plus
 * the app bar, toolbar, tab strip and view pager into a five-slot array, and the private
 * constructor casts the four non-root views and passes them to the superclass. With no variables,
 * the binding cycle reduces to invalidateAll setting one dirty bit and requesting a rebind, and
 * executeBindings clearing it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class MainTabBinding extends TabPagerBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 4; slot 0 is the root, which is why the size passed to mapBindings is
     * 5.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.tab, 3);
        viewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1L;

    public MainTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor rather than slot order: the tab at
        // slot 3 is passed before the toolbar at slot 2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TabLayout) bindings[3]
            , (CenteredTitleToolbar) bindings[2]
            , (ViewPager) bindings[4]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the plain tag left on the root after mapping; setRootTag then associates this
        // binding with the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can mark this binding dirty.
    return false;
  }
}
