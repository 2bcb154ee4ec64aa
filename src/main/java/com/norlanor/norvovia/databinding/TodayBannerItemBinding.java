/*
 * Exposes a looping banner pager and two TextViews from the item_today_banner layout; bind wraps a
 * view already inflated from that layout.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;

public abstract class TodayBannerItemBinding extends ViewDataBinding {
  /**
   * A LoopingViewPager from an outside library; its pages come from the adapter set on it.
   */
  @NonNull
  public final LoopingViewPager bannerPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  protected TodayBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoopingViewPager bannerPager, TextView titleText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  @NonNull
  public static TodayBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodayBannerItemBinding)ViewDataBinding.bind(component, view, R.layout.item_today_banner);
  }
}
