/*
 * Holds the views of a price summary block organised as rows, each a ConstraintLayout with its
 * texts: price with previous price, discount rate with its unit, rating with its count, store name
 * with status, and shipping, all under a title text. The abstract class only keeps the references
 * passed to its protected constructor in final public fields.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PriceInfoBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    /**
     * Row layouts are exposed next to their texts, so a caller can reach each row container as
     * well as the values inside it.
     */
    public final ConstraintLayout priceRow;
    public final AppCompatTextView priceText;
    public final AppCompatTextView prevPriceText;
    public final ConstraintLayout discountRateRow;
    public final AppCompatTextView discountRateText;
    public final AppCompatTextView discountRateUnitText;
    public final ConstraintLayout ratingRow;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView ratingCountText;
    public final ConstraintLayout storeRow;
    public final AppCompatTextView storeNameText;
    public final AppCompatTextView storeStatusText;
    public final ConstraintLayout shippingRow;
    public final AppCompatTextView shippingText;

    /**
     * The fifteen view arguments are positional and many share a type, so a subclass that swaps
     * two AppCompatTextView or ConstraintLayout arguments still compiles but wires the wrong view
     * into a field.
     */
    protected PriceInfoBinding(Object bindingComponent, View rootView, int imageView,
                               AppCompatTextView titleText, ConstraintLayout priceRow,
                               AppCompatTextView priceText, AppCompatTextView prevPriceText,
                               ConstraintLayout discountRateRow, AppCompatTextView discountRateText,
                               AppCompatTextView discountRateUnitText, ConstraintLayout ratingRow,
                               AppCompatTextView ratingText, AppCompatTextView ratingCountText,
                               ConstraintLayout storeRow, AppCompatTextView storeNameText,
                               AppCompatTextView storeStatusText, ConstraintLayout shippingRow,
                               AppCompatTextView shippingText) {
        // imageView is handed to ViewDataBinding as its local field count.
        super(bindingComponent, rootView, imageView);

        this.titleText = titleText;
        this.priceRow = priceRow;
        this.priceText = priceText;
        this.prevPriceText = prevPriceText;
        this.discountRateRow = discountRateRow;
        this.discountRateText = discountRateText;
        this.discountRateUnitText = discountRateUnitText;
        this.ratingRow = ratingRow;
        this.ratingText = ratingText;
        this.ratingCountText = ratingCountText;
        this.storeRow = storeRow;
        this.storeNameText = storeNameText;
        this.storeStatusText = storeStatusText;
        this.shippingRow = shippingRow;
        this.shippingText = shippingText;
    }
}
