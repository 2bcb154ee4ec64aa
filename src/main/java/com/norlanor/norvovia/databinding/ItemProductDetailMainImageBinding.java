/*
 * Wraps an inflated item_product_detail_main_image view and exposes its single main image, which a
 * subclass stores once through the protected constructor. The one-argument bind forwards to the
 * two-argument form with the default component, and that form asks the data binding runtime for
 * the binding of this layout.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ItemProductDetailMainImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mainImage;

  protected ItemProductDetailMainImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView mainImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainImage = mainImage;
  }

  @NonNull
  public static ItemProductDetailMainImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductDetailMainImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemProductDetailMainImageBinding)ViewDataBinding.bind(component, view, R.layout.item_product_detail_main_image);
  }
}
