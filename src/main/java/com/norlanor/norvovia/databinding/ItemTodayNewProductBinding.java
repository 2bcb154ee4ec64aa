/*
 * Typed binding for a today-new-product row that pairs an included header binding with a product
 * list, obtained from an existing view through bind.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductRecyclerView;

public abstract class ItemTodayNewProductBinding extends ViewDataBinding {
  public final SingleTextBinding headerBinding;

  public final ProductRecyclerView productRecyclerView;

  /**
   * headerBinding is the included layout's own binding rather than a view, so its views are
   * reached through it.
   */
  protected ItemTodayNewProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTextBinding headerBinding, ProductRecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.productRecyclerView = productRecyclerView;
  }

  @NonNull
  public static ItemTodayNewProductBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayNewProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.item_today_new_product on the given view and casts it to
    // this type.
    return (ItemTodayNewProductBinding) ViewDataBinding.bind(component, view, R.layout.item_today_new_product);
  }
}
