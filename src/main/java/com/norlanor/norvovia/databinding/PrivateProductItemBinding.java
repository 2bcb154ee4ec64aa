/*
 * Wraps an already inflated item_private_product row: a thumbnail image and text views for title,
 * subtitle, price, original price, discount, badge and rating. bind passes the default binding
 * component to bindWithComponent, which looks up the binding for the view and layout id and casts
 * it. The constructor only stores the eight views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PrivateProductItemBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final AppCompatTextView subText;
    
    public final AppCompatTextView priceText;
    
    /**
     * Kept apart from priceText so the list price and the current price can be shown side by side.
     */
    public final AppCompatTextView originalPriceText;
    
    public final AppCompatTextView discountText;
    
    public final AppCompatImageView thumbnail;
    
    public final AppCompatTextView badgeText;
    
    public final AppCompatTextView ratingText;
    
    /**
     * Seven of the eight arguments are AppCompatTextViews and are assigned by position, so
     * swapping two would compile but bind the wrong view.
     */
    protected PrivateProductItemBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final AppCompatTextView subText, final AppCompatTextView priceText, final AppCompatTextView originalPriceText, final AppCompatTextView discountText, final AppCompatImageView thumbnail, final AppCompatTextView badgeText, final AppCompatTextView ratingText) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.subText = subText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.thumbnail = thumbnail;
        this.badgeText = badgeText;
        this.ratingText = ratingText;
    }
    
    /**
     * Works on a view that already exists, such as a recycled row, and does not inflate anything.
     */
    public static PrivateProductItemBinding bind(final View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PrivateProductItemBinding bindWithComponent(final View root, final Object component) {
        // The cast throws ClassCastException when the binding for this layout id is of another
        // type.
        return (PrivateProductItemBinding)bind(component, root, R.layout.item_private_product);
    }
}
