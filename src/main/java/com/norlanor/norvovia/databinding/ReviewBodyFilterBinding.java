/*
 * Finds four views of the review body filter layout by id and exposes them as fields; it declares
 * no variables, so it never writes to the views itself. The constructor maps the view tree, fills
 * the fields, tags the root and marks the binding dirty, and executeBindings only clears that
 * mark.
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
 * Binding of review_body_filter, used by ui/viewholders/review/ReviewBodyFilterViewHolder.
 */
public class ReviewBodyFilterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the root,
    // so these run from 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clBodyFilterAction, 1);
    sViewsWithIds.put(R.id.clMemberSizeFilterAction, 2);
    sViewsWithIds.put(R.id.llBodyFilter, 3);
    sViewsWithIds.put(R.id.llMemberSizeFilter, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBodyFilterAction;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMemberSizeFilterAction;

  @NonNull
  public final android.widget.LinearLayout llBodyFilter;

  @NonNull
  public final android.widget.LinearLayout llMemberSizeFilter;

  /**
   * Starts with every bit set so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ReviewBodyFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the root slot plus the four mapped ids; a smaller count would leave no slot
    // for llMemberSizeFilter at index 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReviewBodyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clBodyFilterAction = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.clMemberSizeFilterAction = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.llBodyFilter = (android.widget.LinearLayout) bindings[3];
    this.llMemberSizeFilter = (android.widget.LinearLayout) bindings[4];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views, so clearing the flag is the whole rebind and hasPendingBindings
      // turns false.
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
