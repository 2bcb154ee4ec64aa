/*
 * Concrete binding for a layout supplied as an array of root views, holding six plain views and
 * three text views. The public constructor asks mapBindings for a nine-slot array. With no id map,
 * each slot is filled from a tagged view. The private constructor passes the slots to
 * TitleMessageViewBinding in a fixed order, clears every view's tag, records all roots and marks
 * the binding dirty. No variables exist, so the remaining methods only track the pending-rebind
 * flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SelectableOptionsBinding extends TitleMessageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SelectableOptionsBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 slots, one per bound view; both maps are null, so only binding tags decide placement.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    private SelectableOptionsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The six View slots go in the order 3, 8, 1, 2, 4, 0, followed by the text slots 6, 7, 5,
        // to follow the superclass parameters. Once super returns, the inherited fields used below
        // hold these views.
        super(bindingComponent, roots[0], 0
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // These calls remove the tags that mapBindings read to place these views.
        topView.setTag(null);
        bottomView.setTag(null);
        leftView.setTag(null);
        rightView.setTag(null);
        centerView.setTag(null);
        extraView.setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);
        actionText.setTag(null);
        // All roots are registered, not only roots[0], which is the one given to the superclass.
        setRootTag(roots);
        invalidateAll();
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags reach 0 only here, after the rebind scheduled by invalidateAll runs.
            mDirtyFlags = 0;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit; any non-zero value keeps hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldCount is 0, so no observed field can trigger a rebind.
    return false;
  }
}
