/*
 * Binds a toolbar-and-list layout with an empty-state view. mapBindings fills four slots: the root
 * ConstraintLayout at 0 and three views looked up by id. The private constructor hands the
 * id-mapped views to the superclass and keeps the root in a local field. There are no variables or
 * observed fields, so a bind pass only clears the dirty flag that invalidateAll sets.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class EmptyViewListBinding extends RecyclerToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Set to all bits at start, so the binding counts as pending until the first run.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids fill slots 1 to 3 and the root takes 0, which gives the 4 slots requested below.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.emptyView, 3);
    }

    public EmptyViewListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private EmptyViewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's parameter order: empty view (3), list (2), then toolbar (1).
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (CenteredTitleToolbar) bindings[1]
        );
        // The superclass receives only the three id-mapped views, so the root is held here.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view values change.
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
            // With no observed fields, bit 1 alone stands for "everything dirty".
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
