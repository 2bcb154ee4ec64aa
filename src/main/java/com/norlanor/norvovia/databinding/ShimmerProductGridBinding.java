/*
 * Binds a layout whose root is itself a VeilRecyclerFrameView to VeilFrameBinding. The single slot
 * holds that root, so no separate root layout field exists. Its tag is cleared through the
 * superclass field before the first rebind is requested, and rebinds only reset the dirty flags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShimmerProductGridBinding extends
        VeilFrameBinding
{

    public ShimmerProductGridBinding(DataBindingComponent bindingComponent, View root)
    {
        // One slot, because the root is the only view mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
            sIncludes, sViewsWithIds));
    }
    private ShimmerProductGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        super(bindingComponent, root, 0
            , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[0]
            );
        // recyclerFrame is the root view, so this clears the root's layout tag through the
        // superclass field after super(...) has assigned it.
        this.recyclerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no view is looked up by id, which is why the root slot is the only one
        // filled.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
