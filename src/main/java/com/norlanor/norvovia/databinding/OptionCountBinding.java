/*
 * A concrete binding for a layout given as one or more root views, with no bound variables. The
 * public constructor lets mapBindings fill a six-slot array, using an id table for slots 2 to 5.
 * The private constructor hands the slots to OptionInfoItemBinding in its parameter order and
 * keeps slot 1 as a private container. The dirty flag only records that a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OptionCountBinding extends OptionInfoItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is a slot index in the array mapBindings fills, so it must stay below the
        // size 6 passed in the constructor.
        sViewsWithIds.put(R.id.tv_option_name, 2);
        sViewsWithIds.put(R.id.btn_option_count_minus, 3);
        sViewsWithIds.put(R.id.tv_option_count, 4);
        sViewsWithIds.put(R.id.btn_option_count_plus, 5);
    }

    private long mDirtyFlags = -1;

    private final LinearLayout container;

    public OptionCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private OptionCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view, and bindings[0] goes to the image button that
        // the superclass exposes as closeButton.
        super(bindingComponent, roots[0], 0
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[5]
                , (AppCompatImageButton) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.closeButton.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(roots);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so this binding accepts no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
