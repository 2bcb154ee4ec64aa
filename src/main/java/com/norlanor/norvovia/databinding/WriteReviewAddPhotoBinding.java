/*
 * Gives the add-photo row typed access to its ConstraintLayout and RecyclerView, looked up once
 * when the binding wraps an inflated root. The private constructor takes the views from
 * mapBindings, clears the root's tag, stores the binding on the root and marks it dirty; since the
 * layout binds no variables, executeBindings only clears that mark.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding of item_write_review_add_photo, used by ui/viewholders/write_review/WriteReviewAddPhotoViewHolder.
 */
public class WriteReviewAddPhotoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 of the bindings array is the root, so named views start at 1; each value here must
    // match the cast index in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clAddPhoto, 1);
    sViewsWithIds.put(R.id.rvPhotoList, 2);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAddPhoto;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhotoList;

  private long mDirtyFlags = -1L;

  public WriteReviewAddPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WriteReviewAddPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clAddPhoto = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rvPhotoList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag, since the layout has no variables.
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
