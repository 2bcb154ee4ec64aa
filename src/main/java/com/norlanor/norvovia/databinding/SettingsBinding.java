/*
 * Holds a toolbar, a switch, a button and seventeen text views as final fields, each set once by
 * the protected constructor. The class has no inflate or bind helper, so a subclass builds it.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final AppCompatTextView extraText1;

  @NonNull
  public final AppCompatTextView extraText2;

  @NonNull
  public final AppCompatTextView extraText3;

  @NonNull
  public final AppCompatTextView extraText4;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final CenteredTitleToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView warningText;

  /**
   * Parameter names do not match field names one to one. The first text argument, named
   * actionText, is stored in titleText, and the ninth view argument, actionText2, is stored in
   * actionText, so a caller must put the title view first and the action view ninth.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, AppCompatTextView subtitleText, AppCompatTextView labelText,
      AppCompatTextView valueText, AppCompatTextView hintText, AppCompatTextView detailText,
      AppCompatTextView summaryText, SwitchCompat enableSwitch, AppCompatTextView actionText2,
      AppCompatTextView footerText, AppCompatTextView noticeText, AppCompatTextView infoText,
      AppCompatTextView warningText, AppCompatTextView errorText, CenteredTitleToolbar toolbar,
      AppCompatButton confirmButton, AppCompatTextView extraText1, AppCompatTextView extraText2,
      AppCompatTextView extraText3, AppCompatTextView extraText4) {
    super(_bindingComponent, _root, _localFieldCount);
    // titleText receives the first argument; no parameter is named titleText.
    this.titleText = actionText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.enableSwitch = enableSwitch;
    // actionText takes actionText2, the argument right after enableSwitch.
    this.actionText = actionText2;
    this.footerText = footerText;
    this.noticeText = noticeText;
    this.infoText = infoText;
    this.warningText = warningText;
    this.errorText = errorText;
    // toolbar and confirmButton are the only arguments of their types. The seventeen text
    // arguments can be reordered without a compile error, so their positions must be kept exactly.
    this.toolbar = toolbar;
    this.confirmButton = confirmButton;
    // extraText1 to extraText4 are the last four arguments, in suffix order.
    this.extraText1 = extraText1;
    this.extraText2 = extraText2;
    this.extraText3 = extraText3;
    this.extraText4 = extraText4;
  }
}
