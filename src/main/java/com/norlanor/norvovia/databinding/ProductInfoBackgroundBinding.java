/*
 * Binds a product-info list item background layout made of a LinearLayout container and a label.
 * inflate forwards the parent and attach flag, together with the default component, to
 * inflateWithComponent. That method inflates the layout through ViewDataBinding.inflateInternal
 * and casts the binding to this type.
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

public abstract class ProductInfoBackgroundBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout container;
    public final androidx.appcompat.widget.AppCompatTextView label;

    protected ProductInfoBackgroundBinding(Object component, View view, int fieldCount
            , android.widget.LinearLayout container
            , androidx.appcompat.widget.AppCompatTextView label) {
        super(component, view, fieldCount);
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static ProductInfoBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductInfoBackgroundBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view. With true, the view is added to root during inflation.
        return (ProductInfoBackgroundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.product_info_list_item_background_view, root, attachToRoot, component);
    }

}
