/*
 * Exposes the views of a today-special product row (header and footer layouts, a card, several
 * price and label texts and a nested product RecyclerView). It attaches the binding to a row view
 * that is already inflated. bind(View) passes the default DataBindingComponent to the two-argument
 * form, which binds against item_today_special_product and casts the result. Subclasses supply the
 * ten views through the protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class TodaySpecialProductItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout cardLayout;
    public final AppCompatTextView priceText;
    public final AppCompatTextView originalPriceText;
    public final AppCompatTextView discountText;
    public final RecyclerView productList;
    public final AppCompatTextView badgeText;
    public final ConstraintLayout footerLayout;
    public final LinearLayout headerLayout;
    protected TodaySpecialProductItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , ConstraintLayout cardLayout
        , AppCompatTextView priceText
        , AppCompatTextView originalPriceText
        , AppCompatTextView discountText
        , RecyclerView productList
        , AppCompatTextView badgeText
        , ConstraintLayout footerLayout
        , LinearLayout headerLayout
        ) {
        // Six parameters are AppCompatTextView and two are ConstraintLayout, so argument order,
        // not type, keeps the price, original price and discount texts apart.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardLayout = cardLayout;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.productList = productList;
        this.badgeText = badgeText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
    }

    public static TodaySpecialProductItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TodaySpecialProductItemBinding bind(View root, Object bindingComponent) {
        // A view inflated from any other layout breaks this cast, because the binding class that
        // is built follows the layout id.
        return (TodaySpecialProductItemBinding)bind(bindingComponent, root, R.layout.item_today_special_product);
    }

}
