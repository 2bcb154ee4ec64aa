/*
 * Holds a typed reference to the single product image of an item_pin_product row, and returns that
 * holder for an existing row view through the data binding library. It uses the default component
 * unless one is given.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PinProductItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;

    protected PinProductItemBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView productImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
    }
    public static PinProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PinProductItemBinding bind(@NonNull View view,
        @Nullable java.lang.Object component) {
        // The view passed in must be the root of item_pin_product for the cast to this type to
        // hold.
        return (PinProductItemBinding)bind(component, view, R.layout.item_pin_product);
    }


}
