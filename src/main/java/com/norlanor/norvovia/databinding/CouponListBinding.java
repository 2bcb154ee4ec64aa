/*
 * Connects an inflated coupon list layout to the CouponDownloadBinding base. A static table puts
 * the check box, recycler view and empty view in slots 1 to 3, mapBindings fills a four-slot array
 * from the root, and the constructor casts those slots and the root into the base fields. The
 * root, a SmartRefreshLayout, is kept by the base as refreshLayout, so this class has no separate
 * root field. A dirty flag under this object's monitor only tracks whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListBinding extends CouponDownloadBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 is nonzero, so hasPendingBindings() returns true until executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the three ids start at slot 1.
        sViewsWithIds.put(R.id.issuableCouponsCheckBox, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    public CouponListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CouponListBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow the base constructor's order: slot 3 first, then slots 1 and 2, and the
        // root from slot 0 last.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3],
                (AppCompatCheckBox) bindings[1], (FixedSizedRecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[0]);
        // refreshLayout was just set by the base from slot 0, so this clears the root's plain tag
        // before setRootTag writes its own.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view receives a value.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because a long read is not guaranteed to be atomic against the writes in the
            // other two methods.
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never leads to a rebind.
    return false;
  }
}
