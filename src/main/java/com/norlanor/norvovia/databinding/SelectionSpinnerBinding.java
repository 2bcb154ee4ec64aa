/*
 * Binds a layout with several top-level views instead of a single root. mapBindings walks the
 * whole roots array into 8 slots, and the private constructor casts seven of them into the
 * superclass fields and keeps the divider locally. Every mapped view, and every root, has its tag
 * reset after lookup. With no variables or observed fields, a bind pass only clears the dirty
 * flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.SelectionSameItemSpinner;

public class SelectionSpinnerBinding extends CouponSelectInfoListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final View divider;

    /**
     * All bits are set at start, so the binding counts as pending until the first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // There is no id map, so every view reaches its slot through the layout's own binding
        // tags; all 8 slots, 0 to 7, are filled that way.
        viewIdMap = null;
    }

    /**
     * Takes an array of roots because the layout has more than one top-level view.
     */
    public SelectionSpinnerBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, includedLayouts, viewIdMap));
    }

    private SelectionSpinnerBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] is passed as the superclass root, while setRootTag below tags every root.
        super(bindingComponent, roots[0], 0
                , (AppCompatTextView) bindings[3]
                , (SelectionSameItemSpinner) bindings[7]
                , (AppCompatImageView) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[1]
        );
        titleText.setTag(null);
        spinner.setTag(null);
        iconImage.setTag(null);
        // The divider in slot 6 is not a superclass field, so it is held here.
        divider = (View) bindings[6];
        divider.setTag(null);
        nameText.setTag(null);
        priceText.setTag(null);
        countText.setTag(null);
        dateText.setTag(null);
        // Tags every view in roots, so the binding can be found from any of them.
        setRootTag(roots);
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
            // A single bit marks the whole binding dirty.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
