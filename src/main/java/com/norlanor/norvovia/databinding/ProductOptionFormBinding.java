/*
 * Concrete binding built on ReviewInfoBinding for a layout with one or more root views. It finds
 * fourteen views, hands thirteen of them to the superclass and keeps one extra text view of its
 * own. It declares no variables and observes no fields, so the rebind cycle tracks a single dirty
 * flag. Construction and invalidateAll set the flag, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ProductOptionFormBinding extends ReviewInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slots 8 to 13 are filled from these ids, and
     * the lower slots from the views' tags. For example, the view with id productImage lands in
     * bindings[8] and reaches the superclass as its ninth view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.productImage, 8);
        sViewsWithIds.put(R.id.storeName, 9);
        sViewsWithIds.put(R.id.productName, 10);
        sViewsWithIds.put(R.id.option, 11);
        sViewsWithIds.put(R.id.myHeightEditText, 12);
        sViewsWithIds.put(R.id.myWeightEditText, 13);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public ProductOptionFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 14 is the length of the bindings array, and every index used below, 0 to 13, must fall
        // inside it.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass's parameter order, not index order. For example,
     * bindings[0], the ConstraintLayout, arrives as the tenth view argument.
     */
    private ProductOptionFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // bindings[7] is not passed to the superclass, so this private field holds the only typed
        // reference to that text view.
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        // The tag of each view mapped by tag, slots 0 to 7, is cleared once it has been read.
        // Slots 8 to 13 were found by id and are not touched.
        this.mboundView6.setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        // Stores this binding on each root view, so the library can find it again from any of
        // them.
        setRootTag(roots);
        // Called last, so the first rebind is requested only after every field above has been set.
        // The field initializer for mDirtyFlags has already run by then, and this call overwrites
        // it with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables or observed fields. Any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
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
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flag is the whole effect. After this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is known, so every call returns false, meaning nothing was set here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is no observed field to change, so nothing is ever
    // reported.
    return false;
  }
}
