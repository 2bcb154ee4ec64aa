/*
 * Abstract base for a product list screen's binding, holding five final references that a
 * subclass's constructor passes in: a nested search binding, a title text, a product list, a
 * refresh layout and a toolbar. It declares no variables and no binding logic of its own.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for the product list layout. searchLayout is a nested VeilFrameBinding for an
 * included layout; the remaining fields are views.
 */
public abstract class ActivityRecentlyViewedProductsBinding extends ViewDataBinding {

  /**
   * Each argument goes to the field of the same name; subclasses must pass views in this order.
   */
  protected ActivityRecentlyViewedProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VeilFrameBinding searchLayout, AppCompatTextView titleText, ProductRecyclerView productList,
      SmartRefreshLayout refreshLayout, CenteredTitleToolbar toolbar) {
    // The parent is set up first; the fields are assigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
     this.titleText = titleText;
     this.productList = productList;
     this.refreshLayout = refreshLayout;
     this.toolbar = toolbar;
  }

  public final VeilFrameBinding searchLayout;

  public final AppCompatTextView titleText;

  public final ProductRecyclerView productList;

  public final SmartRefreshLayout refreshLayout;

  public final CenteredTitleToolbar toolbar;
}
