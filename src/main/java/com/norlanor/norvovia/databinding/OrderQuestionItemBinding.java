/*
 * Binds an inflated item_order_question view and exposes its two ConstraintLayouts, one image view
 * and eleven text views as final fields. bind(View) adds the default component and hands off to
 * bind(View, Object), which asks ViewDataBinding to bind the view against that layout id and casts
 * the result to this class.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class OrderQuestionItemBinding extends ViewDataBinding {
  /**
   * layout and layout2 come at argument positions 8 and 13, not next to each other as declared
   * here.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  /**
   * Text views take view-argument positions 1, 2, 4, 5, 6, 7, 9, 10, 11, 12 and 14, with imageView
   * 3rd, layout 8th and layout2 13th. With so many same-typed slots, a misordered call still
   * compiles.
   */
  protected OrderQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, AppCompatTextView textView2, AppCompatImageView imageView,
      AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5,
      AppCompatTextView textView6, ConstraintLayout layout, AppCompatTextView textView7,
      AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView textView10,
      ConstraintLayout layout2, AppCompatTextView textView11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.layout = layout;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.layout2 = layout2;
    this.textView11 = textView11;
  }

 @NonNull
  public static OrderQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OrderQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // If the binding returned for the view is of another class, this cast throws
    // ClassCastException.
    return (OrderQuestionItemBinding)bind(component, view, R.layout.item_order_question);
  }
}
