/*
 * Connects a thumbnail layout to its ImageContainerBinding parent. One id maps to slot 1 and slot
 * 0 holds the root, and, unlike most rows here, the root ConstraintLayout itself is passed to the
 * superclass rather than kept privately. Binding has no variables or observed fields, so it only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ThumbnailItemBindingImpl extends ImageContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The only mapped id; slot 1 must stay below the slot count of 2.
        viewIdMap.put(R.id.thumbnail, 1);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public ThumbnailItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: the root and the thumbnail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includes, viewIdMap));
    }
    private ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Both the root and the image go to the superclass, so this class keeps no view field of
        // its own. The casts need a ConstraintLayout root and an AppCompatImageView thumbnail.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has run since the last invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with executeBindings and hasPendingBindings.
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is no change to act on.
    return false;
  }
}
