/*
 * Binds a layout whose root LinearLayout holds four id-tagged views: a LinearLayout, a SearchView,
 * a TextView and a FixedSizedRecyclerView. Each view is passed to the superclass constructor.
 * Construction maps the view tree once into an array indexed by the numbers in sViewsWithIds, then
 * marks the binding dirty and asks for a rebind. No variables or observable fields are declared,
 * so executeBindings only clears mDirtyFlags, and hasPendingBindings reports true until that pass
 * runs.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class AddressSearchBinding extends SearchListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to the slot that mapBindings fills with that view. Slot 0 holds
        // the root LinearLayout, so these start at 1.
        sViewsWithIds.put(R.id.lo_address_search, 1);
        sViewsWithIds.put(R.id.sv_address, 2);
        sViewsWithIds.put(R.id.tv_address_search_total_count, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // views
    private final android.widget.LinearLayout mRootContainer;

    private long mDirtyFlags = -1L;
    public AddressSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root in slot 0 plus the four ids, whose highest slot is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.norlanor.norvovia.customview.FixedSizedRecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootContainer = (android.widget.LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
