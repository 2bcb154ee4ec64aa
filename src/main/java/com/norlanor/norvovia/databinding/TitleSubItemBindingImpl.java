/*
 * Connects a layout with two text views to its TwoTextBinding parent. Two ids map to slots 1 and
 * 2, slot 0 holds the ConstraintLayout root, and the constructor passes the two text views to the
 * superclass, which does not take the root. No variables or observed fields exist, so the only
 * state is a dirty flag set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class TitleSubItemBindingImpl extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots must be unique and below 3, the count passed to mapBindings.
        viewIdMap.put(R.id.titleTextView, 1);
        viewIdMap.put(R.id.subTextView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public TitleSubItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: the root plus the two mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includes, viewIdMap));
    }
    private TitleSubItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The view with id subTextView (slot 2) is the binding's titleText and titleTextView
        // (slot 1) its subText, so the layout stands subTextView above titleTextView.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                );
        // Kept privately because the superclass has no parameter for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Starts dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables, so a pass only resets the flag.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has run after the latest invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this class uses.
            this.dirtyFlags = 1L;
        }
        // Defers the pass to a later frame.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change is ever handled.
    return false;
  }
}
