/*
 * Exposes the contact screen's views as public final fields: a toolbar plus five AppCompatTextView
 * items, namely two contact entries, a FAQ link, a product-inquiry guide and a product-inquiry
 * button. A subclass locates these views and passes them in.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ContactUsBinding extends ViewDataBinding {
  public final AppCompatTextView contactEmailView;

  public final AppCompatTextView contactKakaoView;

  public final AppCompatTextView goFaqView;

  public final AppCompatTextView goProductInquiryButton;

  public final AppCompatTextView productInquiryGuideView;

  public final CenteredTitleToolbar toolbar;

  /**
   * Five of the arguments share the AppCompatTextView type, so the compiler cannot catch a swapped
   * pair. Callers must follow this parameter order exactly.
   */
  protected ContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contactEmailView, AppCompatTextView contactKakaoView,
      AppCompatTextView goFaqView, AppCompatTextView goProductInquiryButton,
      AppCompatTextView productInquiryGuideView, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEmailView = contactEmailView;
    this.contactKakaoView = contactKakaoView;
    this.goFaqView = goFaqView;
    this.goProductInquiryButton = goProductInquiryButton;
    this.productInquiryGuideView = productInquiryGuideView;
    this.toolbar = toolbar;
  }
}
