/*
 * Holds typed references for an item_product_review row: two nested bindings for its header and
 * footer parts, a name text, a date text and a review list. Instances come from an already
 * inflated row through the static bind methods, which use the default component unless one is
 * given.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ProductReviewItemBinding extends ViewDataBinding {
    /**
     * headerView and footerView are bindings of included layouts rather than views, so their inner
     * views are reached through their own fields.
     */
    @NonNull
    public final com.norlanor.norvovia.databinding.ReviewUserInfoItemBinding headerView;
    @NonNull
    public final com.norlanor.norvovia.databinding.ReviewEvaluationInfoItemBinding footerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewList;

    protected ProductReviewItemBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.norlanor.norvovia.databinding.ReviewUserInfoItemBinding headerView
        , com.norlanor.norvovia.databinding.ReviewEvaluationInfoItemBinding footerView
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.recyclerview.widget.RecyclerView reviewList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.footerView = footerView;
        this.nameText = nameText;
        this.dateText = dateText;
        this.reviewList = reviewList;
    }
    public static ProductReviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductReviewItemBinding bind(@NonNull View view,
        @Nullable java.lang.Object component) {
        // The view must be the root of item_product_review for the cast to this type to hold.
        return (ProductReviewItemBinding)bind(component, view, R.layout.item_product_review);
    }


}
