/*
 * Binds a refreshable list layout. mapBindings collects three views: the root refresh layout at
 * slot 0, and the list and the empty view found by id. The private constructor passes them to the
 * superclass fields. There are no variables, observed fields or includes, so the only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmptyRecyclerBinding extends WritableReviewFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 is reserved for the root, so mapped ids start at 1. The 3 passed to mapBindings
        // below counts slots 0 to 2.
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.emptyView, 2);
    }

    public EmptyRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private EmptyRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not slot order: the empty view in slot 2 comes first, then the
        // list in slot 1, then the root in slot 0.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (FixedSizedRecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]
        );
        // refreshLayout is the root itself, taken from slot 0, so its tag is cleared through the
        // inherited field.
        refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no fields are observed.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
