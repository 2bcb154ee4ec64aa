/*
 * Wires a layout with more than one root view, whose only mapped view is a single text view, to
 * TextOnlyBinding. Because viewIdMap is null, mapBindings finds that text view through the tag on
 * it rather than by id and stores it in slot 0. No variables are bound, so the flag methods only
 * record whether the first pass has run.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentStockCountBindingImpl extends TextOnlyBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Null, so no view is looked up by id and only tagged views fill slots.
   */
  private static final android.util.SparseIntArray viewIdMap = null;

  /**
   * Takes an array of roots; mapBindings walks each of them into a one-slot array.
   */
  public ContentStockCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, includedLayouts, viewIdMap));
  }
  private ContentStockCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The superclass takes a single root view, so roots[0] is passed, while setRootTag below tags
    // every root.
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        );
    // Clears the lookup tag on the text view itself, since here it is a mapped view rather than a
    // container.
    this.text.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the layout-wide flag so the first scheduled pass has work to do.
        mDirtyFlags = 0x1L;
    }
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so the call reports it did nothing.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
