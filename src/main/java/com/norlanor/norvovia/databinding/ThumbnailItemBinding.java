/*
 * Builds a StoreThumbnailBinding from an inflated view and binds no variables. The public
 * constructor has mapBindings walk the view tree into a five-slot array, using viewIndexes to
 * place each view by id. The private constructor then hands slots 1 to 4 to the superclass and
 * keeps slot 0 as the root. pendingFlags records whether a rebind is due: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each while holding this object's
 * lock.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ThumbnailItemBinding extends StoreThumbnailBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    private static final SparseIntArray viewIndexes;
    /**
     * Starts non-zero so that hasPendingBindings reports true until executeBindings first runs.
     */
    private long pendingFlags = -1L;
    private final ConstraintLayout rootLayout;
    
    static {
        includedLayouts = null;
        viewIndexes = new SparseIntArray();
        // Slot 0 is kept for the root layout, so ids start at 1. That is why mapBindings is given
        // a size of 5, covering slots 0 to 4.
        viewIndexes.put(R.id.thumbnail, 1);
        viewIndexes.put(R.id.titleTextView, 2);
        viewIndexes.put(R.id.subTextView, 3);
        viewIndexes.put(R.id.moreIcon, 4);
    }
    
    public ThumbnailItemBinding(final DataBindingComponent component, final View view) {
        // mapBindings runs as an argument to this(...) because Java requires that call to come
        // first in the constructor, and the views must exist before the superclass is built.
        this(component, view, mapBindings(component, view, 5, ThumbnailItemBinding.includedLayouts, ThumbnailItemBinding.viewIndexes));
    }
    
    @Override
    protected void executeBindings() {
        // Locking matches hasPendingBindings and invalidateAll, so a flag written on one thread is
        // seen by the others.
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }
    
    private ThumbnailItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order. For example,
        // moreIcon in slot 4 is the first view argument and subTextView in slot 3 the second.
        super(component, view, 0, (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[3], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the tag that mapBindings read on the root. setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        // Sets pendingFlags to 1 and asks for a rebind, so executeBindings runs once after
        // construction.
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change triggers a rebind.
    return false;
  }
}
