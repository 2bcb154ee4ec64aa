package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds a layout whose single view, the VeilRecyclerFrameView root, is held by the superclass.
 */
public class SkeletonRecyclerBinding extends VeilRecyclerBinding5  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set, so r() reports true until i() clears it.
     */
    private long mDirtyFlags = -1L;

    public SkeletonRecyclerBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot: index 0 is the root, with no includes and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SkeletonRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[0]
            );
        this.veilRecyclerView.setTag(null);
        D(root);
        // rebind dirty flags
        t();
    }

    @Override
    protected void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean r() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void t() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        A();
    }

}
