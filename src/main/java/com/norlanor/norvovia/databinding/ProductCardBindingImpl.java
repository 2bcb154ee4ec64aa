/*
 * Connects a product card layout to its SpecialProductItemBinding parent: a static map gives each
 * of ten view ids a slot from 1 to 10, and the constructor collects the views into those slots,
 * with slot 0 for the root, then hands them to the superclass in its parameter order. The layout
 * declares no variables and observes no fields, so a binding pass only clears a pending flag;
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it and
 * hasPendingBindings reports it.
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

public class ProductCardBindingImpl extends SpecialProductItemBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view id to slot index in the bindings array; it is filled once in the static block and
     * only read afterwards.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers must be unique and below the size passed to mapBindings, here 11.
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.restProductCountLabelTextView, 2);
        viewIdMap.put(R.id.soldOutContainer, 3);
        viewIdMap.put(R.id.pin, 4);
        viewIdMap.put(R.id.productName, 5);
        viewIdMap.put(R.id.discountPriceUsingCouponLabel, 6);
        viewIdMap.put(R.id.discountRate, 7);
        viewIdMap.put(R.id.prevPrice, 8);
        viewIdMap.put(R.id.price, 9);
        viewIdMap.put(R.id.priceUnit, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Asks mapBindings for 11 slots, slot 0 for the root and one for each of the ten ids in
        // viewIdMap; a view whose id is missing from the map is not collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                includes, viewIdMap));
    }
    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: slot 6
        // (discountPriceUsingCouponLabel) comes first and slot 1 (image) third. Each cast must
        // match the view's type in the layout or a ClassCastException is thrown here. The 0 says
        // no fields are observed.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[3]
                );
        // The root stays private here because the superclass takes no root parameter.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root, leaving it free for other uses.
        this.rootLayout2.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // Starts dirty and schedules the first pass, so hasPendingBindings reports true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to push into views, so a pass only resets the flag; the lock
            // matches the one in invalidateAll, which may run on another thread.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings to ask, so the answer rests on this flag alone.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; 1 is the only bit this class uses.
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame instead of running it at once.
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
