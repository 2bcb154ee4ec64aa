/*
 * Abstract base for the input text guide layout, keeping references to two text views (a guide
 * text and an input text) and inflating that layout through ViewDataBinding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ViewInputTextGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView guideText;

  @NonNull
  public final AppCompatTextView inputText;

  /**
   * Stores both views as given once the superclass constructor has run; subclasses pass the mapped
   * views in guide-then-input order.
   */
  protected ViewInputTextGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView guideText, AppCompatTextView inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideText = guideText;
    this.inputText = inputText;
  }

  @NonNull
  public static ViewInputTextGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewInputTextGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_input_text_guide and returns the binding made for it; attachToRoot
    // only takes effect with a non-null root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_input_text_guide, root, attachToRoot, component);
  }
}
