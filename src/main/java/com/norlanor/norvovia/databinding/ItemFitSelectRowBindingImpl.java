/*
 * Binds a single-view layout whose root is itself the text view. mapBindings fills one slot, and
 * the private constructor passes that slot upward as the name text. With no variables or observed
 * fields, invalidateAll and executeBindings only set and clear a dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFitSelectRowBindingImpl extends FitSelectRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // There is no id map: the only view is the root, which mapBindings places in slot 0.
        viewIdMap = null;
    }

    public ItemFitSelectRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, covers the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private ItemFitSelectRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[0]
        );
        // The root and nameText are the same view, so this clears the root's lookup tag before
        // setRootTag uses it.
        nameText.setTag(null);
        setRootTag(root);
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
            // Bit value 1 marks everything dirty, and requestRebind schedules the pass that clears
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
