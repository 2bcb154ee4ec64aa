/*
 * Concrete binding for a layout with more than one root view, whose label text and LinearLayout
 * container are passed to ProductInfoBackgroundBinding. It has no id map, so both views are found
 * only through their binding tags, and with no variables or observed fields a rebind only resets
 * mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleTextItemBinding extends ProductInfoBackgroundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    // The layout has several root views, so bindings are mapped over all of them.
    public SimpleTextItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Two slots: the tags put the label text in slot 0 and the container in slot 1, and the
        // constructor below passes the container to the superclass first.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private SimpleTextItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is given to the superclass as the root view, while setRootTag(roots) below
        // records the binding on every root.
        super(bindingComponent, roots[0], 0
                , (LinearLayout) bindings[1]
                , (AppCompatTextView) bindings[0]
        );
        this.container.setTag(null);
        this.label.setTag(null);


        setRootTag(roots);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
