/*
 * Wraps the coupon image view of an issued-coupon item and lets callers attach already inflated
 * views to it through the static bind overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class IssuedCouponItemBinding extends ViewDataBinding {

    public final AppCompatImageView couponImage;

    protected IssuedCouponItemBinding(Object bindingComponent, View rootView, int imageView,
                                      AppCompatImageView couponImage) {
        super(bindingComponent, rootView, imageView);

        this.couponImage = couponImage;
    }

    public static IssuedCouponItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IssuedCouponItemBinding bind(View view, Object component) {
        // The view must come from item_private_issued_coupon, since ViewDataBinding.bind picks the
        // binding by that layout id and the result is cast to this type.
        return (IssuedCouponItemBinding) ViewDataBinding.bind(component, view, R.layout.item_private_issued_coupon);
    }
}
