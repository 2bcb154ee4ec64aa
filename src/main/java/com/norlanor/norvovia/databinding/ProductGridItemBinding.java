/*
 * Binds a grid cell layout for a product: thumbnail, badge, sold-out and wish icons, a price view,
 * a rating bar and several texts inside a container. bind(View) takes a cell that is already
 * inflated and delegates to bindWithComponent with the default component; that method asks
 * ViewDataBinding.bind for the binding of item_product_for_grid and casts it. The protected
 * constructor initializes ViewDataBinding first and then stores each of the thirteen views
 * unchanged.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductPriceTextView;

public abstract class ProductGridItemBinding extends ViewDataBinding {

    public final AppCompatImageView thumbnail;
    public final AppCompatImageView badgeIcon;
    public final AppCompatImageView soldOutIcon;
    public final AppCompatImageView wishIcon;
    public final ProductPriceTextView priceView;
    public final AppCompatTextView discountText;
    public final AppCompatTextView brandText;
    public final AppCompatRatingBar ratingBar;
    public final ConstraintLayout container;
    public final AppCompatTextView nameText;
    public final AppCompatTextView reviewCountText;
    public final AppCompatTextView wishCountText;
    public final AppCompatTextView tagText;

    /**
     * Parameters bind by position. The four image views come first and six text views share
     * AppCompatTextView, so an argument in the wrong place compiles and attaches a field to the
     * wrong view.
     */
    protected ProductGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView thumbnail
            , AppCompatImageView badgeIcon
            , AppCompatImageView soldOutIcon
            , AppCompatImageView wishIcon
            , ProductPriceTextView priceView
            , AppCompatTextView discountText
            , AppCompatTextView brandText
            , AppCompatRatingBar ratingBar
            , ConstraintLayout container
            , AppCompatTextView nameText
            , AppCompatTextView reviewCountText
            , AppCompatTextView wishCountText
            , AppCompatTextView tagText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.badgeIcon = badgeIcon;
        this.soldOutIcon = soldOutIcon;
        this.wishIcon = wishIcon;
        this.priceView = priceView;
        this.discountText = discountText;
        this.brandText = brandText;
        this.ratingBar = ratingBar;
        this.container = container;
        this.nameText = nameText;
        this.reviewCountText = reviewCountText;
        this.wishCountText = wishCountText;
        this.tagText = tagText;
    }

    /**
     * Binds an existing cell view instead of inflating one. The component comes from DataBindingUtil.getDefaultComponent().
     */
    public static ProductGridItemBinding bind(View v) {
        return bindWithComponent(v, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is forwarded untouched to ViewDataBinding.bind; bind() always passes
     * the default one.
     */
    @Deprecated
    public static ProductGridItemBinding bindWithComponent(View v,
                                                           Object component) {
        // Throws ClassCastException if the binding produced for this layout is not a
        // ProductGridItemBinding.
        return (ProductGridItemBinding)
                ViewDataBinding.bind(component, v, R.layout.item_product_for_grid);
    }

}
