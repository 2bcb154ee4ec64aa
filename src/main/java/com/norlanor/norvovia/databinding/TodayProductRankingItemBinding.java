/*
 * Binds an inflated item_today_product_ranking view and exposes a RecyclerView and a nested
 * SingleTextBinding. bind(View) adds the default component, and bind(View, Object) binds against
 * that layout id and casts to this class.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class TodayProductRankingItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final SingleTextBinding singleText;

  protected TodayProductRankingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SingleTextBinding singleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleText = singleText;
    this.recyclerView = recyclerView;
  }

 @NonNull
  public static TodayProductRankingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static TodayProductRankingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another class.
    return (TodayProductRankingItemBinding)bind(component, view, R.layout.item_today_product_ranking);
  }
}
