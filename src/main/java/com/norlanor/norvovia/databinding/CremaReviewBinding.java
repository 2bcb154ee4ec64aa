/*
 * Exposes a review item's three photo thumbnail containers and its report text as final fields, so
 * a view holder can show, hide or click them directly. mapBindings collects them into slots 1 to
 * 4, with the root at 0. The constructor copies them out, untags the root and schedules a pass
 * that, with nothing bound, only zeroes mDirtyFlags.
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
 * Binding of item_crema_review_child, used by ui/viewholders/review/CremaReviewChildViewHolder.
 */
public class CremaReviewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The three thumbnails take slots 1 to 3 and the report text takes slot 4. The constructor
    // reads these same indices, so a change here must be mirrored there.
    sViewsWithIds.put(R.id.clPhotoThumb1, 1);
    sViewsWithIds.put(R.id.clPhotoThumb2, 2);
    sViewsWithIds.put(R.id.clPhotoThumb3, 3);
    sViewsWithIds.put(R.id.tvReviewReport, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPhotoThumb3;

  @NonNull
  public final android.widget.TextView tvReviewReport;

  private long mDirtyFlags = -1L;

  public CremaReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CremaReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The three thumbnail casts share a type, so swapping two indices would compile and run but
    // point fields at the wrong containers.
    this.clPhotoThumb1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.clPhotoThumb2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.clPhotoThumb3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.tvReviewReport = (android.widget.TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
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
      // True from construction or invalidateAll() until executeBindings() runs.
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
