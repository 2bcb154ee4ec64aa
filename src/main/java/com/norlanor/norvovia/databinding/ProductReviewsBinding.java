/*
 * Binds a product review fragment made of a title text and three included layouts. Each included
 * layout is exposed as its own binding object rather than as a view. Instances are created by
 * inflating R.layout.fragment_product_reviews.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductReviewsBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  /**
   * Views inside the included layouts are reached through these nested bindings, such as
   * headerView's own fields, not through this class.
   */
  public final ReviewSummaryBinding headerView;

  public final ProductSectionBinding filterView;

  public final ContentRecyclerBinding summaryView;

  protected ProductReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, ReviewSummaryBinding headerView,
      ProductSectionBinding filterView, ContentRecyclerBinding summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.headerView = headerView;
    this.filterView = filterView;
    this.summaryView = summaryView;
  }

  public static ProductReviewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductReviewsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_product_reviews, root, attachToRoot, component);
  }
}
