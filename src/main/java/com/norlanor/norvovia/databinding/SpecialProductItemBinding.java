/*
 * Wraps an already inflated item_special_product row: a thumbnail, a badge image, text views for
 * title, subtitle, price, original price, discount, rating and count, and the root
 * ConstraintLayout. bind passes the default binding component to bindWithComponent, which looks up
 * the binding for the view and layout id and casts it. The constructor only stores the ten views.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SpecialProductItemBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final AppCompatTextView subText;
    
    public final AppCompatImageView thumbnail;
    
    /**
     * An image badge, unlike the text badge on the private product row.
     */
    public final AppCompatImageView badgeImage;
    
    public final AppCompatTextView priceText;
    
    public final AppCompatTextView originalPriceText;
    
    public final AppCompatTextView discountText;
    
    public final AppCompatTextView ratingText;
    
    public final AppCompatTextView countText;
    
    /**
     * The row's container, kept as a field so callers can act on the whole row, such as setting a
     * click listener.
     */
    public final ConstraintLayout rootLayout;
    
    /**
     * Arguments are assigned by position. Most are AppCompatTextViews, so a wrong order would
     * compile but fill the wrong view.
     */
    protected SpecialProductItemBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final AppCompatTextView subText, final AppCompatImageView thumbnail, final AppCompatImageView badgeImage, final AppCompatTextView priceText, final AppCompatTextView originalPriceText, final AppCompatTextView discountText, final AppCompatTextView ratingText, final AppCompatTextView countText, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.subText = subText;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.rootLayout = rootLayout;
    }
    
    /**
     * Takes an existing view, such as a recycled row, rather than inflating one.
     */
    public static SpecialProductItemBinding bind(final View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SpecialProductItemBinding bindWithComponent(final View root, final Object component) {
        // The cast throws ClassCastException when the binding for this layout id is of another
        // type.
        return (SpecialProductItemBinding)bind(component, root, R.layout.item_special_product);
    }
}
