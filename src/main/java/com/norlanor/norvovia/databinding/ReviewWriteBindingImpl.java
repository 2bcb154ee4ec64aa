/*
 * Builds the review-writing screen binding from an inflated ConstraintLayout. mapBindings places
 * the root at slot 0 and six views with ids at slots 1 to 6, and the private constructor casts
 * those slots into ActivityWriteReviewBinding's fields. No layout variables or observed fields
 * exist, so the dirty flag only tracks whether a rebind was requested since executeBindings last
 * ran.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.review.FastReviewItemView;
import com.norlanor.norvovia.customview.review.RatingBarItemView;
import com.norlanor.norvovia.customview.review.ReviewInfoItemView;
import com.norlanor.norvovia.customview.review.ReviewNormalItemView;

public class ReviewWriteBindingImpl extends ActivityWriteReviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id maps to a fixed slot. Changing a number here requires the same change to the casts in
   * the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.reviewInfoItemView, 2);
    sViewsWithIds.put(R.id.ratingBarItemView, 3);
    sViewsWithIds.put(R.id.fastReviewItemView, 4);
    sViewsWithIds.put(R.id.normalReviewItemView, 5);
    sViewsWithIds.put(R.id.guideMessage, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  // status
  private long dirtyFlags = -1;

  public ReviewWriteBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  /**
   * Starts out true because dirtyFlags begins at -1, and stays true until executeBindings sets it
   * to zero.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
  private ReviewWriteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // These indices follow ActivityWriteReviewBinding's parameter order: fast 4, guide 6, normal 5,
      // rating 3, info 2, toolbar 1. A wrong index fails the cast at runtime.
      super(bindingComponent, root, 0
      , (FastReviewItemView) bindings[4]
      , (AppCompatTextView) bindings[6]
      , (ReviewNormalItemView) bindings[5]
      , (RatingBarItemView) bindings[3]
      , (ReviewInfoItemView) bindings[2]
      , (CenteredTitleToolbar) bindings[1]
      );
    // setTag(null) removes the root's plain tag and setRootTag attaches this binding to the root
    // view. invalidateAll then schedules the first executeBindings.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Rejects every id, since the layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
