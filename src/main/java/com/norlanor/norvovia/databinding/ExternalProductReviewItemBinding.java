/*
 * Holds typed references to the eight views of one external product review row, and returns that
 * holder for a row view that has already been inflated. A subclass supplies the concrete views
 * through the protected constructor. The static bind methods look the holder up through the data
 * binding library and cast it to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ExternalProductReviewItemBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photoList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView likeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;

    /**
     * The eight view arguments are stored in the same order as the fields. Five of them share the
     * AppCompatTextView type, so swapping two still compiles and puts a view under the wrong name.
     */
    protected ExternalProductReviewItemBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatTextView reviewerText
        , androidx.appcompat.widget.AppCompatRatingBar ratingBar
        , androidx.recyclerview.widget.RecyclerView photoList
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView contentText
        , androidx.appcompat.widget.AppCompatTextView likeText
        , androidx.appcompat.widget.AppCompatTextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.reviewerText = reviewerText;
        this.ratingBar = ratingBar;
        this.photoList = photoList;
        this.dateText = dateText;
        this.contentText = contentText;
        this.likeText = likeText;
        this.countText = countText;
    }
    public static ExternalProductReviewItemBinding bind(@NonNull View view) {
        // Passes whatever component was set through DataBindingUtil.setDefaultComponent. That may
        // be null when none was set, which the other overload's @Nullable parameter allows.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ExternalProductReviewItemBinding bind(@NonNull View view,
        @Nullable java.lang.Object component) {
        // The layout id tells the library which layout the view came from. The view passed in must
        // therefore be the root of item_external_product_review, and the cast to this type relies
        // on that.
        return (ExternalProductReviewItemBinding)bind(component, view, R.layout.item_external_product_review);
    }


}
