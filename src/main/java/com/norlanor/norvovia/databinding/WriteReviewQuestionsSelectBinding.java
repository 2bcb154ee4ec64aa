/*
 * Gives the question-select row typed access to three ConstraintLayouts and a LinearLayout, looked
 * up once over an inflated root. The private constructor casts each mapped slot, clears the root's
 * tag, stores the binding on the root and calls invalidateAll, which sets the one dirty bit and
 * requests a rebind. The rebind only resets the flag, as the layout binds no variables.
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
 * Binding of launch_list_v_write_review_questions_select, used by ui/viewholders/write_review/WriteReviewQuestionsSelectViewHolder.
 */
public class WriteReviewQuestionsSelectBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow this put order, not the names: clOne is 1, clThree 2, clTwo 3, llContents 4.
    sViewsWithIds.put(R.id.clOne, 1);
    sViewsWithIds.put(R.id.clThree, 2);
    sViewsWithIds.put(R.id.clTwo, 3);
    sViewsWithIds.put(R.id.llContents, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOne;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clThree;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTwo;

  @NonNull
  public final android.widget.LinearLayout llContents;

  private long mDirtyFlags = -1L;

  public WriteReviewQuestionsSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WriteReviewQuestionsSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clOne = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // clThree and clTwo share a type, so a wrong index here would not fail the cast but would hand
    // back the other view.
    this.clThree = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.clTwo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.llContents = (android.widget.LinearLayout) bindings[4];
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
      // Any set bit, including the initial all-ones value, counts as pending.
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
