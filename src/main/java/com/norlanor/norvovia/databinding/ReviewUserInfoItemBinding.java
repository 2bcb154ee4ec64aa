/*
 * Holds final references to a review's user name, grade and creation-time text views; the review
 * detail page reaches this binding as an include, and it has no factory methods of its own.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewUserInfoItemBinding extends ViewDataBinding {
  public final AppCompatTextView userNameText;

  public final AppCompatTextView userGradeText;

  public final AppCompatTextView createdAtText;

  /**
   * Only stores the three views that the subclass supplies.
   */
  protected ReviewUserInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView userNameText, AppCompatTextView userGradeText,
      AppCompatTextView createdAtText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameText = userNameText;
    this.userGradeText = userGradeText;
    this.createdAtText = createdAtText;
  }
}
