/*
 * Binds a layout whose LinearLayout root holds one included header layout and a RecyclerView, with
 * no variables to set. The public constructor lets mapBindings fill a three-slot array (root at 0,
 * included header binding at 1, recyclerView at 2) and hands it to the private constructor. That
 * constructor passes the views up, registers the header as a contained binding and marks
 * everything dirty. Dirty state is one long guarded by this object's lock: executeBindings clears
 * it and then runs the header's pending bindings, and hasPendingBindings also asks the header.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ContentClickableListBinding extends TodayPinProductItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots in all; the layout in slot 0 includes
        // content_clickable_header, and its binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"content_clickable_header"},
            new int[] {1},
            new int[] {com.norlanor.norvovia.R.layout.content_clickable_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ContentClickableListBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentClickableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(headerBinding);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header runs after the flags are cleared, so its own pending work is flushed in the
        // same pass even though this binding sets nothing itself.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 sets only bit 1 and leaves bit 0 clear; headerBinding is reset before requestRebind() runs.
            mDirtyFlags = 2;
        }
        headerBinding.invalidateAll();
        requestRebind();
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
