/*
 * Typed binding for a photo review grid cell; it holds the cell's single image view and is
 * obtained by binding an existing view.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PhotoReviewGridItemHolderBinding extends ViewDataBinding {
  public final AppCompatImageView photoImage;

  /**
   * Stores the image reference once; the local field count goes straight to ViewDataBinding.
   */
  protected PhotoReviewGridItemHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImage = photoImage;
  }

  @NonNull
  public static PhotoReviewGridItemHolderBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoReviewGridItemHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as R.layout.photo_review_grid_item_holder, and the cast assumes the binding
    // made for that layout is this class.
    return (PhotoReviewGridItemHolderBinding) ViewDataBinding.bind(component, view, R.layout.photo_review_grid_item_holder);
  }
}
