/*
 * Binds a LinearLayout root that includes the content_clickable_header layout, exposed as a
 * SingleTextBinding, next to a RecyclerView. The included binding is registered as a child, and
 * each lifecycle call here is forwarded to it: invalidateAll invalidates it, hasPendingBindings
 * also asks it, and executeBindings runs its pending work. This binding has no variables of its
 * own, so its own part of a rebind only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ContentHeaderListBinding extends TodayProductRankingItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 0 and is given slot 1. The layout name and
        // resource id tell mapBindings to build a child binding in that slot instead of storing a
        // plain view.
        sIncludes.setIncludes(0
            , new String[] {"content_clickable_header"}
            , new int[] {1}
            , new int[] {R.layout.content_clickable_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // views
    private final android.widget.LinearLayout mRootContainer;

    private long mDirtyFlags = -1L;
    public ContentHeaderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentHeaderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Marks singleText as contained in this binding. This must come after super, which is
        // where singleText gets assigned from slot 1.
        setContainedBinding(singleText);
        this.mRootContainer = (android.widget.LinearLayout) bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps hasPendingBindings true until both this binding and
        // the child have rebound.
        singleText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (singleText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.singleText);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
