/*
 * Gives typed access to the views of the writable-review layout, stored once each in final fields.
 * A subclass maps the inflated views and passes them to the protected constructor; here the
 * parameter order matches the alphabetical field order. Three static factories create an instance,
 * all with the default DataBindingComponent: two inflate the layout through
 * ViewDataBinding.inflateInternal, and one binds a view that is already inflated.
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
 * Base binding of layout/view_writable_review.xml; OrderDetailsBindingImpl fills it.
 */
public abstract class ViewWritableReviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout buttonsContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    /**
     * Both review buttons are ReviewGuideButton, so the only thing that tells them apart is their
     * argument position in the constructor.
     */
    @NonNull
    public final com.norlanor.norvovia.customview.review.ReviewGuideButton fastReviewButton;
    @NonNull
    public final com.norlanor.norvovia.customview.review.ReviewGuideButton normalReviewButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView option;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout orderDetailsContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout productInfoContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productOrderNum;
    @NonNull
    public final android.widget.LinearLayout reviewButtonContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewGuideTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView storeName;
    @NonNull
    public final android.view.View topDivider;

    /**
     * Parameter order matches field order. Types repeat (six AppCompatTextView, two LinearLayout,
     * two ConstraintLayout, two ReviewGuideButton), so a swapped argument compiles and wires the
     * wrong view.
     */
    protected ViewWritableReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout buttonsContainer
            , androidx.appcompat.widget.AppCompatTextView date
            , com.norlanor.norvovia.customview.review.ReviewGuideButton fastReviewButton
            , com.norlanor.norvovia.customview.review.ReviewGuideButton normalReviewButton
            , androidx.appcompat.widget.AppCompatTextView option
            , androidx.constraintlayout.widget.ConstraintLayout orderDetailsContainer
            , androidx.appcompat.widget.AppCompatImageView productImage
            , androidx.constraintlayout.widget.ConstraintLayout productInfoContainer
            , androidx.appcompat.widget.AppCompatTextView productName
            , androidx.appcompat.widget.AppCompatTextView productOrderNum
            , android.widget.LinearLayout reviewButtonContainer
            , androidx.appcompat.widget.AppCompatTextView reviewGuideTextView
            , androidx.appcompat.widget.AppCompatTextView storeName
            , android.view.View topDivider
    ) {
        // The local field count sets how many observable fields the superclass can track for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.date = date;
        this.fastReviewButton = fastReviewButton;
        this.normalReviewButton = normalReviewButton;
        this.option = option;
        this.orderDetailsContainer = orderDetailsContainer;
        this.productImage = productImage;
        this.productInfoContainer = productInfoContainer;
        this.productName = productName;
        this.productOrderNum = productOrderNum;
        this.reviewButtonContainer = reviewButtonContainer;
        this.reviewGuideTextView = reviewGuideTextView;
        this.storeName = storeName;
        this.topDivider = topDivider;
    }

    @NonNull
    public static ViewWritableReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, LayoutInflater still uses a non-null parent to build the
        // root's layout params, so layout_ attributes on the root keep working.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_writable_review, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWritableReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout params from, so the root's
        // layout_ attributes from XML are dropped until the caller adds the view somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_writable_review, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses a view already inflated from this layout instead of inflating again. The result is
     * cast from the generic binding the library returns for this layout id.
     */
    public static ViewWritableReviewBinding bind(@NonNull View view) {
        return (ViewWritableReviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_writable_review);
    }
}
