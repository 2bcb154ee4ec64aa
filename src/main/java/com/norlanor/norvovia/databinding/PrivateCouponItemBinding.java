/*
 * Wraps an already inflated coupon item view and exposes its icon. bind fills in the default
 * component, and bindWithComponent asks ViewDataBinding.bind for the binding tied to
 * item_private_issuable_coupon, casting it to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PrivateCouponItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    protected PrivateCouponItemBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatImageView icon) {
        super(component, view, fieldCount);
        this.icon = icon;
    }

    @NonNull
    public static PrivateCouponItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivateCouponItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (PrivateCouponItemBinding)bind(component, view, R.layout.item_private_issuable_coupon);
    }

}
