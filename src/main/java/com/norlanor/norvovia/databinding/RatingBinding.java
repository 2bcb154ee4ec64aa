/*
 * Concrete binding for a layout bound from an array of root views, holding a divider, a rating
 * bar, a rating text and one more view. The public constructor has mapBindings fill a four-slot
 * array. The private constructor hands the four views to ViewSatisfactionRatingBinding, clears
 * their tags, records the roots and marks the binding dirty. No variables exist, so the remaining
 * methods only track the pending-rebind flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RatingBinding extends ViewSatisfactionRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public RatingBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 is the slot count. Both the include map and the id map are null, so mapBindings places
        // views only by their binding tags.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root is given to the superclass as its root view. The slots are passed as
        // 3, 2, 1, 0 to follow the superclass constructor's parameters.
        super(bindingComponent, roots[0], 0
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.view.View) bindings[0]
        );
        // Tags on all four views are cleared before setRootTag and invalidateAll().
        dividerView.setTag(null);
        ratingBar.setTag(null);
        ratingTextView.setTag(null);
        view.setTag(null);
        // All roots are registered, not just roots[0], so each root view is linked back to this
        // binding.
        setRootTag(roots);
        invalidateAll();
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags drop to 0 only here, once the rebind scheduled by invalidateAll has run.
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
            // Sets the single flag bit, 0x1; any non-zero value keeps hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldCount is 0, so no observed field can report a change.
    return false;
  }
}
