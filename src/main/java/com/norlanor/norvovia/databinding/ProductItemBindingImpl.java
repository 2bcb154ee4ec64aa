/*
 * Connects a product item layout to its PrivateProductItemBinding parent. Eight view ids map to
 * slots 1 to 8, slot 0 is the root, and the constructor passes the collected views to the
 * superclass in that class's parameter order. No variables or observed fields exist, so the dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, executeBindings clears it
 * and hasPendingBindings reads it, each under the same lock.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ProductItemBindingImpl extends PrivateProductItemBinding {

    /**
     * No included layouts, so none are built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block, then only read when views are mapped.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each slot must be unique and below 9, the slot count given to mapBindings.
        viewIdMap.put(R.id.productImage, 1);
        viewIdMap.put(R.id.storeName, 2);
        viewIdMap.put(R.id.productName, 3);
        viewIdMap.put(R.id.discountRate, 4);
        viewIdMap.put(R.id.percent, 5);
        viewIdMap.put(R.id.price, 6);
        viewIdMap.put(R.id.priceUnit, 7);
        viewIdMap.put(R.id.prevPrice, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots: slot 0 for the root and eight for the ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewIdMap));
    }
    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots reach the superclass in its parameter order: slot 4 (discountRate) first, slot 5
        // (percent) second and slot 1 (productImage) sixth. A wrong view type in the layout fails
        // here with a ClassCastException. Zero fields are observed.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                );
        // Kept privately because the superclass has no parameter for the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // The binding starts dirty, and this schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass has run, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so a concurrent executeBindings cannot clear it halfway.
            this.dirtyFlags = 1L;
        }
        // Defers the pass to a later frame.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever handled.
    return false;
  }
}
