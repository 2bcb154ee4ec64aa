/*
 * Connects an inflated bottom sheet layout to the DialogClothTypeBottomSheetBinding base.
 * mapBindings fills a three-slot array from the root LinearLayout, and the constructor casts the
 * two mapped text views into the base fields. No data is bound; a dirty flag under this object's
 * monitor only records whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class DialogClothTypeBottomSheetBindingImpl extends DialogClothTypeBottomSheetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRoot;
    /**
     * Nonzero at start, so hasPendingBindings() returns true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the two ids take slots 1 and 2.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.bottom, 2);
    }

    public DialogClothTypeBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogClothTypeBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the bottom view (slot 2) before the top view (slot 1). Both are
        // AppCompatTextView, so swapping them would raise no error but would store each view in
        // the other's field.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.mRoot = (LinearLayout) bindings[0];
        // Cleared before setRootTag so that the binding's own tag write on the root comes last.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so the pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The shared monitor keeps this 64-bit read consistent with the writes.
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
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so false is returned for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change triggers a rebind.
    return false;
  }
}
