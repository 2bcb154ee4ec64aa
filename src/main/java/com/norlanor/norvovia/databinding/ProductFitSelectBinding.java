/*
 * Gives typed access to the single RecyclerView of the fragment_product_fit_select layout. Callers
 * inflate through the short inflate method, which supplies the default binding component and
 * forwards to the longer one.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class ProductFitSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ProductFitSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ProductFitSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductFitSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the new view
        // is added to root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_fit_select, root, attachToRoot, _bindingComponent);
    }
}
