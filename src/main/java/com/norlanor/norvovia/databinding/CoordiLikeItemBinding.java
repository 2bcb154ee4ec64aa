/*
 * Wraps an already inflated item_coordi_like view. bind(View) supplies the default component and
 * calls bind(View, Object), which asks ViewDataBinding to bind the view against that layout id and
 * narrows the result to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class CoordiLikeItemBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View view;

  /**
   * Arguments come as layout, view and flow, then the three image views, then the text view.
   * imageView, imageView2 and imageView3 share a type, so only their position tells them apart.
   */
  protected CoordiLikeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, View view, Flow flow, AppCompatImageView imageView,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.view = view;
    this.flow = flow;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @NonNull
  public static CoordiLikeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static CoordiLikeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another class.
    return (CoordiLikeItemBinding)bind(component, view, R.layout.item_coordi_like);
  }
}
