/*
 * Holds a review guide button's background view, title, message text and icon, and creates them by
 * inflating R.layout.view_review_guide_button. The short inflate overload supplies
 * DataBindingUtil's default component and delegates to the long one, which calls inflateInternal.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ReviewGuideButtonBinding extends ViewDataBinding {
  /**
   * This is a plain View, so only generic view properties such as background or visibility apply
   * to it.
   */
  public final View backgroundView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView messageTextView;

  public final AppCompatImageView iconImageView;

  protected ReviewGuideButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, AppCompatTextView titleView, AppCompatTextView messageTextView,
      AppCompatImageView iconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.titleView = titleView;
    this.messageTextView = messageTextView;
    this.iconImageView = iconImageView;
  }

  public static ReviewGuideButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewGuideButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, the returned binding's root is not yet in root's hierarchy and
    // the caller must add it.
    return inflateInternal(inflater, R.layout.view_review_guide_button, root, attachToRoot, component);
  }
}
