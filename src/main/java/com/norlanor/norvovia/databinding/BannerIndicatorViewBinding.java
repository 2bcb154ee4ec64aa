/*
 * Binds the two text views of the banner_indicator_view layout and inflates it in two steps: the
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * form, which hands the layout id to ViewDataBinding.inflateInternal.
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

public abstract class BannerIndicatorViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView indicatorFirst;

  @NonNull
  public final AppCompatTextView indicatorSecond;

  /**
   * indicatorFirst and indicatorSecond share a type, so passing them in swapped order still
   * compiles and silently exchanges the two fields.
   */
  protected BannerIndicatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView indicatorFirst, AppCompatTextView indicatorSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorFirst = indicatorFirst;
    this.indicatorSecond = indicatorSecond;
  }

  @NonNull
  public static BannerIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static BannerIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // supplies layout parameters for the top view.
    return inflateInternal(inflater, R.layout.banner_indicator_view, root, attachToRoot, component);
  }
}
