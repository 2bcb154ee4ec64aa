/*
 * Maps a layout with seven top-level views, passed as roots, to an image, five text views and a
 * divider, with no binding expressions. There is no id table, so mapBindings finds all seven slots
 * by tag. The constructor clears every tag, records the binding on all roots and marks it dirty.
 * From then on the binding methods only set and clear mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

public class ProductInfoBindingImpl extends ProductInfoListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id table means every slot comes from view tags.
        sViewsWithIds = null;
    }

    public ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Seven slots, 0 to 6, one per view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument order follows the superclass, not slot order. Slot 6 goes first, and slot
        // 0, the image, goes fifth.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The divider is cleared through its field, and slots 0 to 5 are cleared through the array
        // below. That covers all seven tags.
        this.divider.setTag(null);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        // Registers this binding on each of the root views.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No view values are set; a pass only zeroes the flags.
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
        // False here means no invalidateAll has happened since the last executeBindings.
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
    // This binding accepts no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
