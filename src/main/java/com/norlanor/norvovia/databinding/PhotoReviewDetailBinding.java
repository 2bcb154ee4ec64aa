/*
 * Builds the review-detail page binding from an inflated layout whose three child sections are
 * included bindings, and keeps their rebind state tied to its own. The constructor maps 21 slots
 * and passes twenty of them to ImageZoomBinding. It then registers mainView, bottomBar and
 * headerBinding as contained bindings, clears two view tags, links the root and invalidates
 * everything. After that, invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's flag first and then bottomBar, headerBinding and mainView, in that order. No variables
 * or observable fields are bound.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Review detail page: a scrolling root at slot 0 holds rootLayout at slot 20, with three includes
 * placed directly under rootLayout.
 */
public class PhotoReviewDetailBinding extends ImageZoomBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 21 slots of the bindings array, so every include and view slot index must stay
    // below 21.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // Each include is passed to the base class by slot: review_user_info_item at slot 1 as
    // ReviewUserInfoItemBinding, review_evaluation_info_item at slot 2 as ReviewEvaluationInfoItemBinding,
    // and external_review_evaluation_info_item at slot 3 as RatingBarBinding.
    sIncludes.setIncludes(20, new String[] {"review_user_info_item", "review_evaluation_info_item", "external_review_evaluation_info_item"}, new int[] {1, 2, 3}, new int[] {com.norlanor.norvovia.R.layout.review_user_info_item, com.norlanor.norvovia.R.layout.review_evaluation_info_item, com.norlanor.norvovia.R.layout.external_review_evaluation_info_item});
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 4 to 19, after the three include slots; slot 20 has no entry in this map.
    sViewsWithIds.put(com.norlanor.norvovia.R.id.toolbar, 4);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.vp_photo_review, 5);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.v_photo_count_background, 6);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.tv_photo_count_and_total_count, 7);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.iv_photo_gridview, 8);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.iv_previous_photo, 9);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.iv_next_photo, 10);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.v_photo_review_detail_content_background, 11);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.iv_review_more, 12);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.tv_review_content, 13);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.tv_review_writer_created_at, 14);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.tv_review_type, 15);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.reviewLikeBackground, 16);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.iv_review_like, 17);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.reviewLikeCountTextView, 18);
    sViewsWithIds.put(com.norlanor.norvovia.R.id.groupReview, 19);
  }

  /**
   * All bits are set until invalidateAll narrows the value to 0x8.
   */
  private long mDirtyFlags = -1L;

  public PhotoReviewDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root at 0, the includes at 1 to 3, the mapped ids at 4 to 19 and rootLayout at
    // 20. Adding an id requires raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private PhotoReviewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is ImageZoomBinding's, not slot order: slot 20 goes first and slot 5, the
    // zoom pager, goes last. Each include slot is cast to the binding class of the layout placed
    // there.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.Group) bindings[19]
        , (com.norlanor.norvovia.databinding.RatingBarBinding) bindings[3]
        , (com.norlanor.norvovia.databinding.ReviewUserInfoItemBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
        , (com.norlanor.norvovia.databinding.ReviewEvaluationInfoItemBinding) bindings[2]
        , (android.view.View) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[11]
        , (com.norlanor.norvovia.customview.ImageZoomViewPager) bindings[5]
        );
    // rootLayout is assigned by the base class from slot 20, so only its tag and the root's are
    // cleared here.
    this.rootLayout.setTag(null);
    root.setTag(null);
    // mainView, bottomBar and headerBinding are inherited fields set by super, so they can be
    // registered as contained bindings only after that call.
    setContainedBinding(this.mainView);
    setContainedBinding(this.bottomBar);
    setContainedBinding(this.headerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 = 1 << 3, which is one bit above the three local fields passed to super.
        mDirtyFlags = 0x8L;
    }
    // The children are invalidated before requestRebind, so the scheduled pass finds all three
    // dirty as well.
    bottomBar.invalidateAll();
    headerBinding.invalidateAll();
    mainView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The page counts as pending if any child still is, even when this binding's own flags are
    // clear.
    if (bottomBar.hasPendingBindings()) {
        return true;
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (mainView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs each child's pending bindings right after this binding's flag is cleared, so one pass
    // refreshes the whole page.
    executeBindingsOn(bottomBar);
    executeBindingsOn(headerBinding);
    executeBindingsOn(mainView);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false: this binding accepts no variable, whatever the id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
