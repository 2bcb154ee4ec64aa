package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

/**
 * Binds a layout whose only view is the SurfaceView root in slot 0.
 */
public class SurfaceBinding extends ProductVideoItemBinding {

    @Nullable
    private static final ViewDataBinding.j_2 sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 is nonzero, so r() returns true until i() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No ids are mapped, so the only slot is the root.
        sViewsWithIds = null;
    }

    public SurfaceBinding(
            @NonNull d_2 bindingComponent,
            @NonNull View root) {
        // A count of 1 covers just slot 0.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SurfaceBinding(d_2 bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0, (SurfaceView) bindings[0]);
        // The tag is cleared on videoView because the root has no separate field here.
        this.videoView.setTag(null);
        D(root);
        t();
    }

    @Override
    protected void i() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void t() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // A() runs after the flags are set and the lock is released.
        A();
    }
}
