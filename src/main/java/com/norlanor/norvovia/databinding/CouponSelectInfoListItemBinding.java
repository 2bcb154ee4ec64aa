/*
 * Typed access to one coupon selection row: a spinner, an icon and text views for title, name,
 * price, count and date. Callers create it with inflate, which passes the default binding
 * component to inflateWithComponent. That method has ViewDataBinding.inflateInternal inflate
 * coupon_select_info_list_item and returns the result cast to this type. The constructor only
 * stores the views it is given.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.SelectionSameItemSpinner;

public abstract class CouponSelectInfoListItemBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final SelectionSameItemSpinner spinner;
    
    public final AppCompatImageView iconImage;
    
    public final AppCompatTextView nameText;
    
    public final AppCompatTextView priceText;
    
    public final AppCompatTextView countText;
    
    public final AppCompatTextView dateText;
    
    protected CouponSelectInfoListItemBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final SelectionSameItemSpinner spinner, final AppCompatImageView iconImage, final AppCompatTextView nameText, final AppCompatTextView priceText, final AppCompatTextView countText, final AppCompatTextView dateText) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.spinner = spinner;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
    }
    
    /**
     * attachToRoot has LayoutInflater's meaning: when true and root is not null the new view is
     * added to root, and when false root only supplies layout parameters.
     */
    public static CouponSelectInfoListItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null when none was set.
        return CouponSelectInfoListItemBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CouponSelectInfoListItemBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast throws ClassCastException if the binding made for this layout id is not a
        // CouponSelectInfoListItemBinding.
        return (CouponSelectInfoListItemBinding)inflateInternal(inflater, R.layout.coupon_select_info_list_item, root, attachToRoot, component);
    }
}
