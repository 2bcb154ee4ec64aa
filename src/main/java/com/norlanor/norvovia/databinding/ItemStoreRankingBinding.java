/*
 * Exposes the views of an inflated item_store_ranking layout: change and rank images; name, count,
 * rank and price texts; and two project views, a RankingFluctuationView and a
 * RepresentativeProductsView. The protected constructor stores each view once for a subclass. The
 * bind overloads, with the one-argument form delegating to the two-argument one, resolve the
 * binding from an existing view through the data binding runtime.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.RankingFluctuationView;
import com.norlanor.norvovia.customview.RepresentativeProductsView;

public abstract class ItemStoreRankingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView changeImage;

  @NonNull
  public final AppCompatImageView rankImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RankingFluctuationView fluctuationView;

  @NonNull
  public final RepresentativeProductsView representativeProductsView;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * countText, nameText, rankText and priceText share a type, and so do the two images, so
   * argument positions must line up with the fields. The compiler will not catch a swap.
   */
  protected ItemStoreRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView changeImage, AppCompatImageView rankImage, AppCompatTextView countText,
      AppCompatTextView nameText, RankingFluctuationView fluctuationView,
      RepresentativeProductsView representativeProductsView, AppCompatTextView rankText,
      AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeImage = changeImage;
    this.rankImage = rankImage;
    this.countText = countText;
    this.nameText = nameText;
    this.fluctuationView = fluctuationView;
    this.representativeProductsView = representativeProductsView;
    this.rankText = rankText;
    this.priceText = priceText;
  }

  @NonNull
  public static ItemStoreRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for R.layout.item_store_ranking on the given view. A different binding
   * type for that view fails the cast.
   */
  @Deprecated
  @NonNull
  public static ItemStoreRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStoreRankingBinding)ViewDataBinding.bind(component, view, R.layout.item_store_ranking);
  }
}
