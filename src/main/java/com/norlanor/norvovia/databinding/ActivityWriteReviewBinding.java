/*
 * Holds typed references to the six views of the review-writing screen: a toolbar, a review info
 * view, a rating bar view, a fast-review view, a normal-review view and a guide message text. A
 * concrete subclass finds these views in the inflated hierarchy and passes them to the
 * constructor. The fields never change after that.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.review.FastReviewItemView;
import com.norlanor.norvovia.customview.review.RatingBarItemView;
import com.norlanor.norvovia.customview.review.ReviewInfoItemView;
import com.norlanor.norvovia.customview.review.ReviewNormalItemView;

public abstract class ActivityWriteReviewBinding extends ViewDataBinding {
  public final FastReviewItemView fastReviewView;

  public final AppCompatTextView guideMessageView;

  public final ReviewNormalItemView normalReviewView;

  public final RatingBarItemView ratingBarView;

  public final ReviewInfoItemView reviewInfoView;

  public final CenteredTitleToolbar toolbar;

  /**
   * Each argument is stored in the field of the same name. The six parameter types all differ, so
   * passing a view in the wrong position fails to compile or fails at the subclass's cast.
   */
  protected ActivityWriteReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastReviewItemView fastReviewView, AppCompatTextView guideMessageView,
      ReviewNormalItemView normalReviewView, RatingBarItemView ratingBarView,
      ReviewInfoItemView reviewInfoView, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastReviewView = fastReviewView;
    this.guideMessageView = guideMessageView;
    this.normalReviewView = normalReviewView;
    this.ratingBarView = ratingBarView;
    this.reviewInfoView = reviewInfoView;
    this.toolbar = toolbar;
  }
}
