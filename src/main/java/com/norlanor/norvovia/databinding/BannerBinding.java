/*
 * Connects an inflated banner layout to the TodayBannerItemBinding base. mapBindings fills a
 * four-slot array from the root using a static id table, and the constructor casts slots 1 to 3
 * into the base fields as a LoopingViewPager and two TextViews. Nothing is bound from data; a
 * dirty flag under this object's monitor only records whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;

public class BannerBinding extends TodayBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts nonzero, so hasPendingBindings() returns true until executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the three ids take slots 1 to 3.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.position, 2);
        sViewsWithIds.put(R.id.totalCount, 3);
    }

    public BannerBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the root slot plus the three mapped ids; with a smaller count there would be no
        // room for slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the casts follow slot order 1, 2, 3, matching the base constructor's parameters. A
        // view of another type in any slot throws ClassCastException during construction.
        super(bindingComponent, root, 0, (LoopingViewPager) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag, so the binding's own tag write on the
        // root is the last one.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions or variables to evaluate, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read shares the monitor with the writers because a non-volatile long is not
            // guaranteed to be read atomically.
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind() is called only after the flags are 1 and the lock is released.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this path never requests a rebind.
    return false;
  }
}
