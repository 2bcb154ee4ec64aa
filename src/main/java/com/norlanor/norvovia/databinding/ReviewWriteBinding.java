/*
 * Binds a layout whose views arrive as an array of roots, as the concrete ReviewNormalBinding.
 * mapBindings walks all the roots into a 13-slot array with no id map, so each view is found by
 * its binding tag. The private constructor hands the slots to the superclass, clears every tag and
 * marks the binding dirty. With no variables, a rebind only clears dirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReviewWriteBinding extends ReviewNormalBinding  {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }

    public ReviewWriteBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Size 13 is the highest slot used below, 12, plus one.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, includes, viewsWithIds));
    }
    private ReviewWriteBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the superclass's root. The slots are not passed in ascending order (11
        // and 12 come first, and 0 is fourth), so each index here must match the field it feeds.
        // Many parameters share AppCompatTextView, so a mismatch would not fail a cast.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The binding tags have served their purpose once the views are found, so each is cleared
        // before the roots are tagged below.
        this.container.setTag(null);
        this.reviewList.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.contentText.setTag(null);
        this.ratingBar.setTag(null);
        this.contentEdit.setTag(null);
        this.countText.setTag(null);
        this.dividerTop.setTag(null);
        this.helpText.setTag(null);
        this.dividerBottom.setTag(null);
        this.submitText.setTag(null);
        // The array form tags every root, not just roots[0], as belonging to this binding.
        setRootTag(roots);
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
