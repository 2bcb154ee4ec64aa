/*
 * Binds a layout whose only mapped view is its root button, and is the concrete form of
 * SingleButtonBinding. The public constructor lets mapBindings fill a one-slot array, and the
 * private one hands slot 0 to the superclass as actionButton. It then marks the binding dirty so a
 * first pass is scheduled. With no variables or observed fields, executeBindings only clears
 * dirtyFlags, and hasPendingBindings reports true until that happens.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActionButtonBinding extends SingleButtonBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Size 1 fits the lone button in slot 0; with includes and viewsWithIds both null,
        // mapBindings finds views only through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[0]
            );
        // Slot 0 is the root slot, so this clear must come before setRootTag, which would
        // otherwise be erased.
        this.actionButton.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
