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
 * Base binding of layout/photo_review_slider_item.xml; PhotoReviewSliderBinding fills it.
 */
public abstract class PhotoReviewSliderContentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyPhotoReviewTextView;
    @NonNull
    public final com.norlanor.norvovia.customview.FixedSizedRecyclerView photoReviewRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView photoReviewSliderTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView viewAllPhotoReviews;

    protected PhotoReviewSliderContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView emptyPhotoReviewTextView
            , com.norlanor.norvovia.customview.FixedSizedRecyclerView photoReviewRecyclerView
            , androidx.appcompat.widget.AppCompatTextView photoReviewSliderTitle
            , androidx.appcompat.widget.AppCompatImageView viewAllPhotoReviews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyPhotoReviewTextView = emptyPhotoReviewTextView;
        this.photoReviewRecyclerView = photoReviewRecyclerView;
        this.photoReviewSliderTitle = photoReviewSliderTitle;
        this.viewAllPhotoReviews = viewAllPhotoReviews;
    }

    @NonNull
    public static PhotoReviewSliderContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.photo_review_slider_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhotoReviewSliderContentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.photo_review_slider_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PhotoReviewSliderContentBinding bind(@NonNull View view) {
        return (PhotoReviewSliderContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.photo_review_slider_item);
    }
}
