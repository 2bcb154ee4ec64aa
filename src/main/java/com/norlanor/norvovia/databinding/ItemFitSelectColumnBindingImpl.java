/*
 * Binds a layout whose root is a single text view and passes that view to the superclass as its
 * only field. With no includes and no id table, mapping needs one slot, and bind passes only clear
 * the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemFitSelectColumnBindingImpl extends FitSelectColumnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Both tables are null because the layout has no include tags and no id-mapped children
        // besides the root.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFitSelectColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 holds the root text view, which becomes columnText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFitSelectColumnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // columnText is the root view itself, so clearing its tag here is the root untagging step.
        this.columnText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
