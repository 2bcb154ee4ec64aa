/*
 * Holds a photo review item's image and caption views, and binds an already inflated
 * photo_review_item view to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PhotoReviewItemBinding extends ViewDataBinding {
  public final AppCompatTextView captionTextView;

  public final AppCompatImageView photoImageView;

  /**
   * The photo comes before the caption here, the reverse of the field declarations, yet each is
   * still stored in its matching field.
   */
  protected PhotoReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView photoImageView, AppCompatTextView captionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImageView = photoImageView;
    this.captionTextView = captionTextView;
  }

  public static PhotoReviewItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoReviewItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from R.layout.photo_review_item.
    return (PhotoReviewItemBinding)bind(component, view, R.layout.photo_review_item);
  }
}
