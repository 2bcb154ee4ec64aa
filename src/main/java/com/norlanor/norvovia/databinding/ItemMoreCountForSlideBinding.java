/*
 * Holds the thumbnail image and count text of the item_more_count_for_slide layout; a subclass
 * sets both once through the protected constructor. The bind overloads wrap an existing view of
 * that layout, and the one-argument form supplies the default component.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ItemMoreCountForSlideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView countText;

  protected ItemMoreCountForSlideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView thumbnailImage, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.countText = countText;
  }

  @NonNull
  public static ItemMoreCountForSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the data binding runtime for the binding of R.layout.item_more_count_for_slide on this
   * view and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static ItemMoreCountForSlideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMoreCountForSlideBinding)ViewDataBinding.bind(component, view, R.layout.item_more_count_for_slide);
  }
}
