/*
 * Concrete binding for a layout with a root ConstraintLayout and two text views, one for a
 * category name and one for its count. The public constructor has mapBindings fill a three-slot
 * array, using sViewsWithIds to place each id-matched view in its slot. The private constructor
 * passes slots 2 and 1 up to TextPairBinding and keeps slot 0 as the root. The layout declares no
 * variables, so the dirty-flag methods only track whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class CategoryCountBinding extends TextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the casts in the private constructor: the name view lands
        // in slot 1, the count view in slot 2, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.tv_product_category_name, 1);
        sViewsWithIds.put(R.id.tv_product_category_count, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * All bits start set, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public CategoryCountBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two id-mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // fieldCount is 0 because nothing is observed. The arguments follow the superclass
        // constructor's parameters, so bindings[2], the count view, goes before bindings[1], the
        // name view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        mRoot = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings read before setRootTag links the
        // root view to this binding.
        mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writing 0 is the only way hasPendingBindings turns false; this happens when the
            // rebind requested by invalidateAll runs.
            mDirtyFlags = 0;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read inside the lock, so a concurrent invalidateAll or executeBindings
            // is seen consistently.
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
            // Sets the single flag bit, 0x1; any non-zero value keeps hasPendingBindings true
            // until executeBindings writes 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since fieldCount is 0, so no field change can mark the
    // bindings dirty.
    return false;
  }
}
