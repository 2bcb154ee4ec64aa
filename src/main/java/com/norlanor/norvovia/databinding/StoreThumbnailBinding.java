/*
 * Inflates view_store_thumbnail and returns a binding that holds its two images and two text
 * views. inflate uses the default component unless the caller supplies one.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class StoreThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The order is the contract with the subclass. The two images and the two texts each share a
   * type, so a swap compiles but fills the wrong field.
   */
  protected StoreThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView titleText, AppCompatImageView logoImage,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @NonNull
  public static StoreThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the view is inflated without a parent and attachToRoot has no effect. With
    // a root and attachToRoot false, the root only supplies layout parameters.
    return (StoreThumbnailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_store_thumbnail, root, attachToRoot, component);
  }
}
