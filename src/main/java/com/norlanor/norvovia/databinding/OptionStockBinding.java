/*
 * Wires a layout with more than one root view to the two buttons and two text views held by
 * ResultsWithOnlyQuantityViewBinding, plus an inner LinearLayout kept here; it takes no variables
 * and observes no fields. The constructor maps the views into slots, clears their tags, tags the
 * roots and calls invalidateAll, so one binding pass is pending until executeBindings zeroes the
 * dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OptionStockBinding extends ResultsWithOnlyQuantityViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text views are looked up by id, in slots 3 and 4; slots 0 to 2 are found by
     * their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_option_count, 3);
        sViewsWithIds.put(R.id.tv_option_stock_count, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public OptionStockBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Five slots cover indices 0 to 4, and every index read by the private constructor must
        // stay below this count.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private OptionStockBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(roots);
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
    protected void executeBindings(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
