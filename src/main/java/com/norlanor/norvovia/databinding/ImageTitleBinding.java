/*
 * Connects an inflated image-and-title item layout to the AppItemBinding base. mapBindings fills a
 * three-slot array from the root ConstraintLayout, and the constructor casts the image view and
 * title text view into the base fields. Nothing is bound from data; a dirty flag under this
 * object's monitor only tracks whether a rebind is pending.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ImageTitleBinding extends AppItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * -1 is nonzero, so hasPendingBindings() returns true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root owns slot 0, so image and title get slots 1 and 2.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public ImageTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order: slot 1 as the image view, slot 2 as the title. A view of
        // another type in either slot throws ClassCastException here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass once every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock as the writers because a non-volatile long is not
            // guaranteed to be read atomically.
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
        // requestRebind() runs outside the lock, after the flags are set to 1.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so nothing requests a rebind here.
    return false;
  }
}
