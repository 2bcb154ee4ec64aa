/*
 * Wraps a layout whose root is a single SurfaceView, handing that view to the
 * ProductVideoItemBinding base as videoView. With no mapped ids, mapBindings fills a one-slot
 * array that holds only the root. Nothing is bound from data; a dirty flag under this object's
 * monitor only tracks whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SurfaceBinding extends ProductVideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 is nonzero, so hasPendingBindings() returns true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Null because no child views carry ids to map; only the root is captured.
        sViewsWithIds = null;
    }

    public SurfaceBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 1 slot: the root alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SurfaceBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Slot 0 is the root itself, so the root must be a SurfaceView or this cast throws.
        super(bindingComponent, root, 0, (SurfaceView) bindings[0]);
        // videoView is the same view as root, so this clears the root's plain tag before
        // setRootTag writes its own.
        this.videoView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The shared monitor keeps this long read consistent with the writes.
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind() runs after the flags are set and the lock is released.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change leads to a rebind.
    return false;
  }
}
