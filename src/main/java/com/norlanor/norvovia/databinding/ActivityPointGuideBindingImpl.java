/*
 * Concrete binding for a layout with an app bar, toolbar, tab strip and pager, whose view fields
 * live in the AppBarTabPagerBinding parent. The constructor maps the tree into five slots, hands
 * slots 1 to 4 to the parent and keeps the root itself. The dirty flag is set on construction and
 * by invalidateAll, and executeBindings clears it without binding any value.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class ActivityPointGuideBindingImpl extends AppBarTabPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created at declaration and filled in the static block below, which runs after
     * this initializer.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so every bit counts as dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public ActivityPointGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 must equal the root plus the four ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPointGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar sits in slot 2 but is passed after the tab from slot 3. Keep this mapping in
        // step with the static block.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TabLayout) bindings[3], (CenteredTitleToolbar) bindings[2], (ViewPager) bindings[4]);
        // Slot 0 must be a CoordinatorLayout, or this cast throws ClassCastException.
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind.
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
            // Only one bit exists, since the layout declares no variables.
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

  /**
   * Takes no variables; every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
