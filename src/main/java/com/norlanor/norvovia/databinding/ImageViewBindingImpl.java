/*
 * Wraps a layout whose root is itself an AppCompatImageView, handed to the superclass, which
 * exposes it as bannerImage. The constructor clears its tag, registers the binding on the root and
 * marks it dirty. The binding methods then only set and clear mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

public class ImageViewBindingImpl extends ItemviewEventBannerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills slots only from view tags.
        sViewsWithIds = null;
    }

    public ImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root is the only view mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            );
        // bannerImage and the root are the same view here, so this one call clears the tag
        // mapBindings read.
        this.bannerImage.setTag(null);
        setRootTag(root);
        // Leaves dirty bit 1 set and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound to the image, so a pass only resets the flags to 0.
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
    return false;
  }
}
