/*
 * Concrete binding for a highlight item: it finds the root ConstraintLayout, an image and a text
 * view in an inflated tree and hands them to ConstraintImageTextBinding. It declares no variables
 * and observes no fields, so executeBindings only clears the dirty flag that invalidateAll sets
 * and requestRebind schedules.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class HighlightItemBinding extends ConstraintImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by binding tag get their slot in the bindings array from
        // this map: the image goes to slot 1, the text to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.highlightImageView, 1);
        sViewsWithIds.put(R.id.highlightTextView, 2);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HighlightItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 holds the tagged root, slots 1 and 2 the views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HighlightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);


        setRootTag(root);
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
