/*
 * Gives typed access to an item layout's icon and two text views. bind attaches an instance to a
 * view already inflated from itemview_main_category, using either the default component or one the
 * caller supplies.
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

public abstract class MainCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Stores each view once; the subclass must pass them in this parameter order.
   */
  protected MainCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static MainCategoryItemBinding bind(@NonNull View view) {
    // Uses the app-wide default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of itemview_main_category. The result is cast to this
    // abstract type, so a binding of any other type fails the cast.
    return (MainCategoryItemBinding)ViewDataBinding.bind(component, view, R.layout.itemview_main_category);
  }
}
