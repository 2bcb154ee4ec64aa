/*
 * Binds a layout with several top-level views, passed as an array, to six views: a separator, a
 * scroll view, a reset text, an arrow image and two custom filter-item views. mapBindings fills
 * slots 4 and 5 from the id table and slots 0 to 3 from view tags. The constructor clears the tags
 * on the four tagged views, records the binding on all roots and marks it dirty. The binding
 * methods share only mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class KeywordFilterBindingImpl extends ViewSearchFilterBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are looked up by id; the other four are found by their tags.
        sViewsWithIds.put(R.id.deliveryGoodIncludeFilterItemView, 4);
        sViewsWithIds.put(R.id.deliveryBadExcludeFilterItemView, 5);
    }

    public KeywordFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Takes every root view, not just one, so mapBindings searches each of them to fill the
        // six slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private KeywordFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. Slot 5 is passed before slot 4, following the
        // superclass parameter order.
        super(bindingComponent, roots[0], 0
            , (com.norlanor.norvovia.customview.CategoryKeywordFilterItemView) bindings[5]
            , (com.norlanor.norvovia.customview.CategoryKeywordFilterItemView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.view.View) bindings[0]
            );
        // Only the tag-located views need their tags cleared. Slots 4 and 5 came from ids and are
        // skipped.
        this.filterArrow.setTag(null);
        this.filterReset.setTag(null);
        this.filterScroll.setTag(null);
        this.searchFilterBottomSeparator.setTag(null);
        // The array overload records this binding on each root view.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no expressions bound, a pass only resets the flags.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so field changes are ignored.
    return false;
  }
}
