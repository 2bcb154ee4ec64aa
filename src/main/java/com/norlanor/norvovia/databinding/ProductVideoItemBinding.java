/*
 * Exposes the single SurfaceView of the item_product_detail_main_video layout; bind wraps a view
 * already inflated from that layout.
 */
package com.norlanor.norvovia.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductVideoItemBinding extends ViewDataBinding {
  /**
   * A SurfaceView draws on its own surface, which exists only between its holder's created and
   * destroyed callbacks. Drawing or attaching a player must wait for that surface.
   */
  @NonNull
  public final SurfaceView videoView;

  protected ProductVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static ProductVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductVideoItemBinding)ViewDataBinding.bind(component, view, R.layout.item_product_detail_main_video);
  }
}
