/*
 * Declares the typed fields of a layout with an included header binding and a ProductRecyclerView,
 * and gives static ways to create it. Both inflate overloads go through inflateInternal with the
 * same layout id and the default component, and bind attaches to an existing view. The protected
 * constructor sets the two final fields to the views a subclass passes in.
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
 * Base binding of layout/item_today_fast_shipping_product.xml; ItemTodayFastShippingProductBindingImpl fills it.
 */
public abstract class ItemTodayFastShippingProductBinding extends ViewDataBinding {
    @NonNull
    public final com.norlanor.norvovia.databinding.SingleTextBinding contentHeader;
    @NonNull
    public final com.norlanor.norvovia.customview.ProductRecyclerView recyclerView;

    /**
     * The count is passed to ViewDataBinding, which sizes its local-field tracking by it.
     */
    protected ItemTodayFastShippingProductBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.norlanor.norvovia.databinding.SingleTextBinding contentHeader
            , com.norlanor.norvovia.customview.ProductRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHeader = contentHeader;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemTodayFastShippingProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_today_fast_shipping_product, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTodayFastShippingProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater creates no layout params for the inflated root, and the
        // view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_today_fast_shipping_product, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTodayFastShippingProductBinding bind(@NonNull View view) {
        // The cast relies on the view having been inflated from item_today_fast_shipping_product.
        return (ItemTodayFastShippingProductBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_today_fast_shipping_product);
    }
}
