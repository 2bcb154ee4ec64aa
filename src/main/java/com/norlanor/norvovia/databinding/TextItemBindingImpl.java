/*
 * Connects a layout whose only view is a text view to its SubCategoryItemBinding parent. No ids
 * are mapped, so the single slot holds the root, and that root is the text view handed to the
 * superclass. The dirty flag is the only state: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reports it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBindingImpl extends SubCategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view besides the root needs a slot.
     */
    private static final SparseIntArray viewIdMap = null;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One slot, which mapBindings fills with the root through its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                includes, viewIdMap));
    }
    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The root itself is passed as the text view, so the layout's top element must be an
        // AppCompatTextView or this cast fails. Zero fields are observed.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[0]
                );
        ((View) bindings[0]).setTag(null);
        // After the tag mapBindings read has been cleared, this stores the binding on the root so
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Starts dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so a pass only resets the flag under the lock invalidateAll also
            // takes.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    // Nothing is observed, so no change is handled.
    return false;
  }
}
