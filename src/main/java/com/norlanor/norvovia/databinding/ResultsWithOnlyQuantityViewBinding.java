/*
 * Inflates the results_with_only_quantity_view layout and exposes its negative and positive
 * buttons and its description and quantity text views. A subclass hands the four views to the
 * protected constructor. Callers use the three-argument inflate, which adds the default component
 * and forwards to the four-argument form.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ResultsWithOnlyQuantityViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView quantity;

  /**
   * The two buttons share a type, and so do the two texts, so passing either pair in swapped order
   * compiles but crosses the fields.
   */
  protected ResultsWithOnlyQuantityViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton negativeButton, AppCompatButton positiveButton,
      AppCompatTextView description, AppCompatTextView quantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.description = description;
    this.quantity = quantity;
  }

  @NonNull
  public static ResultsWithOnlyQuantityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, the caller must add the returned root to a parent. With true and a
   * non-null parent, the layout is attached during inflation. The cast fails if the runtime
   * returns another binding type.
   */
  @Deprecated
  @NonNull
  public static ResultsWithOnlyQuantityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ResultsWithOnlyQuantityViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.results_with_only_quantity_view, parent, attachToParent, component);
  }
}
