/*
 * Gives typed access to the results_with_option_info_item layout: left and right buttons, a close
 * image button and two plain TextViews named for an option's name and price. inflate creates the
 * layout and its binding together, optionally attaching the view to a parent.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class OptionInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView optionNameText;

  @NonNull
  public final TextView optionPriceText;

  /**
   * Both buttons share one type, as do both text views, so argument order alone decides which view
   * each field points at.
   */
  protected OptionInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton leftButton, AppCompatButton rightButton,
      AppCompatImageButton closeButton, TextView optionNameText, TextView optionPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.closeButton = closeButton;
    this.optionNameText = optionNameText;
    this.optionPriceText = optionPriceText;
  }

  @NonNull
  public static OptionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OptionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OptionInfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.results_with_option_info_item, root, attachToRoot, component);
  }
}
