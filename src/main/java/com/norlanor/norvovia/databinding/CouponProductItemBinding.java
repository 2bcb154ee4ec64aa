/*
 * Gives typed access to one row of the coupon_select_product_item layout: a check box and four
 * text views for title, price, discount and stock. Callers either inflate a fresh row through the
 * static inflate methods or receive an instance from a subclass constructor; both paths end with
 * the same five final fields filled.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class CouponProductItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView discountText;
    @NonNull
    public final AppCompatTextView stockText;

    protected CouponProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, AppCompatTextView titleText, AppCompatTextView priceText,
            AppCompatTextView discountText, AppCompatTextView stockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.stockText = stockText;
    }

    @NonNull
    public static CouponProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component from DataBindingUtil, which is null
        // unless one was set with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Inflates coupon_select_product_item through the data binding library; with attachToRoot
        // false and a non-null root, root only supplies layout parameters and the new row stays
        // detached until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.coupon_select_product_item, root, attachToRoot, _bindingComponent);
    }
}
