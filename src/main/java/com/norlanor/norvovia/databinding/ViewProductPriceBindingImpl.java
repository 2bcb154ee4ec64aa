/*
 * Binds a product price layout built from an array of root views, holding a text view for the
 * current price and one for the original price. ViewDataBinding maps the roots into two slots. The
 * private constructor passes both to the parent and uses the first root as the binding's root
 * view. No variables or fields are tracked, so binding only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ViewProductPriceBindingImpl extends ViewProductPriceBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1L;

    public ViewProductPriceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Both the include table and the id table are null, so the two slots come only from the
        // tagged roots themselves.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includes, viewIds));
    }
    private ViewProductPriceBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        this.priceTextView.setTag(null);
        this.originalPriceTextView.setTag(null);
        // Tags every root with this binding, not just the first, so the binding can be found from
        // either view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true if there is a pending binding that has not yet been executed.
     */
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
