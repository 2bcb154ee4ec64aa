/*
 * Abstract base holding typed references to twelve views of the pay_product_info_tab_review_item
 * layout: two RecyclerViews, four AppCompatTextViews, two ConstraintLayout Groups, two
 * FrameLayouts and two AppCompatImageViews. Subclasses pass the views through the protected
 * constructor, which assigns each one to a public final field. The static inflate and bind methods
 * go through the data binding library with its default component and return the result typed as
 * this base class.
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
 * Base binding of layout/pay_product_info_tab_review_item.xml; ReviewSectionBinding fills it.
 */
public abstract class ProductSectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView externalReviewEmptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView externalReviewRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView externalReviewTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupReview;
    @NonNull
    public final androidx.constraintlayout.widget.Group ilExternalReviewEvaluationInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewEmptyView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewTitle;
    @NonNull
    public final android.widget.FrameLayout viewAllExternalReviews;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView viewAllExternalReviewTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView viewAllPhotoReviews;
    @NonNull
    public final android.widget.FrameLayout viewAllReviews;

    /**
     * Arguments must come in this order, which differs from the field order for
     * viewAllExternalReviewTitle and viewAllExternalReviews. Neighbouring parameters of the same
     * type, such as reviewEmptyView and reviewTitle or groupReview and
     * ilExternalReviewEvaluationInfo, still compile if swapped, so a misordered call only shows up
     * as the wrong view stored in a field.
     */
    protected ProductSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView externalReviewEmptyView
            , androidx.recyclerview.widget.RecyclerView externalReviewRecyclerView
            , androidx.appcompat.widget.AppCompatTextView externalReviewTitle
            , androidx.constraintlayout.widget.Group groupReview
            , androidx.constraintlayout.widget.Group ilExternalReviewEvaluationInfo
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView reviewEmptyView
            , androidx.appcompat.widget.AppCompatTextView reviewTitle
            , androidx.appcompat.widget.AppCompatImageView viewAllExternalReviewTitle
            , android.widget.FrameLayout viewAllExternalReviews
            , androidx.appcompat.widget.AppCompatImageView viewAllPhotoReviews
            , android.widget.FrameLayout viewAllReviews
    ) {
        // The local field count is passed straight to ViewDataBinding, which uses it to size its
        // tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.externalReviewEmptyView = externalReviewEmptyView;
        this.externalReviewRecyclerView = externalReviewRecyclerView;
        this.externalReviewTitle = externalReviewTitle;
        this.groupReview = groupReview;
        this.ilExternalReviewEvaluationInfo = ilExternalReviewEvaluationInfo;
        this.recyclerView = recyclerView;
        this.reviewEmptyView = reviewEmptyView;
        this.reviewTitle = reviewTitle;
        this.viewAllExternalReviewTitle = viewAllExternalReviewTitle;
        this.viewAllExternalReviews = viewAllExternalReviews;
        this.viewAllPhotoReviews = viewAllPhotoReviews;
        this.viewAllReviews = viewAllReviews;
    }

    @NonNull
    public static ProductSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent is used only to build layout parameters for the
        // inflated root, and the caller must add the root to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pay_product_info_tab_review_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not turn the root element's layout attributes into
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pay_product_info_tab_review_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ProductSectionBinding bind(@NonNull View view) {
        // view should be the root of an inflated pay_product_info_tab_review_item layout. The
        // explicit cast throws ClassCastException if the library returns a binding that does not
        // extend this class.
        return (ProductSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_product_info_tab_review_item);
    }
}
