/*
 * Binds a layout holding a single header TextView. bind(View) attaches to a view that is already
 * inflated and delegates to bindWithComponent with the default component, which asks
 * ViewDataBinding.bind for the binding of item_basket_header and casts it.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class BasketHeaderItemBinding extends ViewDataBinding {
    public final TextView headerTitle;

    protected BasketHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
    }

    /**
     * Binds an existing view instead of inflating one. The component comes from DataBindingUtil.getDefaultComponent().
     */
    public static BasketHeaderItemBinding bind(View v) {
        return bindWithComponent(v, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasketHeaderItemBinding bindWithComponent(View v,
                                                            Object component) {
        // The cast holds only if the binding created for that layout is this class or a subclass;
        // otherwise a ClassCastException is thrown here.
        return (BasketHeaderItemBinding)
                ViewDataBinding.bind(component, v, R.layout.item_basket_header);
    }

}
