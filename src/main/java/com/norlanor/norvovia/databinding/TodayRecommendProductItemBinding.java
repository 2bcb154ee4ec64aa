/*
 * Holds typed references to the title and product list of an item_today_recommend_product row, and
 * returns that holder for an existing row view. It uses the default component unless one is
 * passed.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class TodayRecommendProductItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productList;

    protected TodayRecommendProductItemBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.recyclerview.widget.RecyclerView productList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.productList = productList;
    }
    public static TodayRecommendProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TodayRecommendProductItemBinding bind(@NonNull View view,
        @Nullable java.lang.Object component) {
        // The view must be the root of item_today_recommend_product for the cast to this type to
        // hold.
        return (TodayRecommendProductItemBinding)bind(component, view, R.layout.item_today_recommend_product);
    }


}
