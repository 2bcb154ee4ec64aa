/*
 * Gives typed access to the two price text views of the product-price layout. The protected
 * constructor stores the views a subclass maps, and the inflate methods build that subclass
 * through ViewDataBinding.inflateInternal with the default component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Base binding of layout/view_product_price.xml (a <merge> layout); ViewProductPriceBindingImpl fills it.
 */
public abstract class ViewProductPriceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView originalPriceTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceTextView;

    /**
     * The current price comes before the original price. Both are AppCompatTextView, so swapped
     * arguments compile and show the two prices in each other's place.
     */
    protected ViewProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView priceTextView
            , androidx.appcompat.widget.AppCompatTextView originalPriceTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceTextView = priceTextView;
        this.originalPriceTextView = originalPriceTextView;
    }

    /** Inflates the <merge> layout into parent, which it is always attached to. */
    @NonNull
    public static ViewProductPriceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_product_price, parent, true, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The caller chooses attachment. With a <merge> root, LayoutInflater rejects false or a
        // null parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_product_price, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
