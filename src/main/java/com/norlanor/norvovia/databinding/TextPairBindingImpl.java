/*
 * Binds a layout with two top-level text views, inputText and guideText, passed as roots. It has
 * no binding expressions. With no id table, mapBindings finds both slots by tag. The constructor
 * clears both tags, records the binding on the roots and marks it dirty. The other methods only
 * set and read mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

public class TextPairBindingImpl extends ViewInputTextGuideBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table means both slots come from view tags.
        sViewsWithIds = null;
    }

    public TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Two slots, 0 and 1, one per text view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root. Slot 1 is passed before slot 0 to match the
        // superclass parameter order.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        // Both mapped views had their tags read by mapBindings, so both are cleared.
        this.guideText.setTag(null);
        this.inputText.setTag(null);
        // Registers this binding on each root view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No text is set; a pass only zeroes the flags.
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so setVariable always returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
