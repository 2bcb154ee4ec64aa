/*
 * Maps the issuable coupon layout's toolbar and recycler view into fixed slots and hands them to
 * the parent in the parent's order. The layout has no expressions, includes or variables, so its
 * state is a single dirty flag. invalidateAll sets it and requests a pass, executeBindings clears
 * it, and hasPendingBindings reads it under the same lock.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;

public class ActivityIssuableCouponBindingImpl extends ActivityIssuableCouponBinding {

    /**
     * IncludedLayouts resolves to the nested type inherited from ViewDataBinding. Null means the
     * layout has no includes.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long dirtyFlags = -1L;

    public ActivityIssuableCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ActivityIssuableCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first and slot 1 second, because the parent takes the recycler view before
        // the toolbar.
        super(bindingComponent, root, 0
            , (FixedSizedRecyclerView) bindings[2]
            , (CenteredTitleToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
    return false;
  }
}
