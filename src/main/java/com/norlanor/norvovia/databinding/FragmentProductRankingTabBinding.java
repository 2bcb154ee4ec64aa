/*
 * Declares the typed handle for the product ranking tab layout, which pairs an included header
 * binding with a product list. It adds factories that inflate that layout and return its binding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductRecyclerView;

public abstract class FragmentProductRankingTabBinding extends ViewDataBinding {
  public final VeilFrameBinding rankingTabHeader;

  public final ProductRecyclerView productRecyclerView;

  /**
   * Stores the two references resolved by a concrete subclass; both are final and are never
   * reassigned.
   */
  protected FragmentProductRankingTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VeilFrameBinding rankingTabHeader,
      ProductRecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingTabHeader = rankingTabHeader;
    this.productRecyclerView = productRecyclerView;
  }

  @NonNull
  public static FragmentProductRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_product_ranking_tab, adds it to root only when
    // attachToRoot is true, and returns the binding built for it, typed by the explicit generic.
    return ViewDataBinding.<FragmentProductRankingTabBinding>inflateInternal(inflater, R.layout.fragment_product_ranking_tab, root, attachToRoot, component);
  }
}
