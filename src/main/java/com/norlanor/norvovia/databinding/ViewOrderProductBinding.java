/*
 * Exposes each view of the order-product layout as a public final field, so callers can reach
 * views without findViewById. A subclass maps the inflated views and hands them to the protected
 * constructor, which stores each one once. The static inflate methods go through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent, which picks the concrete
 * binding registered for this layout resource. Dirty tracking and rebinding live in that subclass
 * and in ViewDataBinding, not here.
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
 * Base binding of layout/view_order_product.xml (a <merge> layout); OrderItemBindingImpl fills it.
 */
public abstract class ViewOrderProductBinding extends ViewDataBinding {
    /**
     * Fields are listed alphabetically, which differs from the constructor's parameter order, so
     * match a field to its argument by name, not by position.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView copyOrderNum;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    /**
     * Typed as a plain View, so any View subclass in the layout at this id fits the cast the
     * subclass makes.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.norlanor.norvovia.customview.review.ReviewGuideButton fastReviewButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstInfoText;
    @NonNull
    public final android.widget.LinearLayout innerContainer;
    @NonNull
    public final com.norlanor.norvovia.customview.review.ReviewGuideButton normalReviewButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView option;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderDetails;
    @NonNull
    public final android.widget.LinearLayout outerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView productName;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondInfoText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdInfoText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final android.view.View topDivider;

    /**
     * Parameters come in the order the subclass passes its mapped views, not in field order. Many
     * neighbours share a type: eleven AppCompatTextView, two ConstraintLayout, two LinearLayout
     * and two ReviewGuideButton. A swapped argument therefore still compiles and silently wires
     * the wrong view to a field.
     */
    protected ViewOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView subtitleText
            , android.view.View divider
            , android.widget.LinearLayout outerContainer
            , androidx.appcompat.widget.AppCompatTextView secondInfoText
            , androidx.appcompat.widget.AppCompatTextView copyOrderNum
            , androidx.appcompat.widget.AppCompatTextView date
            , com.norlanor.norvovia.customview.review.ReviewGuideButton fastReviewButton
            , androidx.appcompat.widget.AppCompatTextView thirdInfoText
            , com.norlanor.norvovia.customview.review.ReviewGuideButton normalReviewButton
            , androidx.appcompat.widget.AppCompatTextView option
            , androidx.appcompat.widget.AppCompatTextView orderDetails
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatTextView price
            , androidx.appcompat.widget.AppCompatImageView productImage
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.appcompat.widget.AppCompatTextView productName
            , android.widget.LinearLayout innerContainer
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatTextView firstInfoText
            , android.view.View topDivider
            , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        // _localFieldCount sizes the superclass's table of observed fields. It must equal the
        // number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged with no null check, so the @NonNull on the fields
        // holds only if the subclass maps every view.
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.outerContainer = outerContainer;
        this.secondInfoText = secondInfoText;
        this.copyOrderNum = copyOrderNum;
        this.date = date;
        this.fastReviewButton = fastReviewButton;
        this.thirdInfoText = thirdInfoText;
        this.normalReviewButton = normalReviewButton;
        this.option = option;
        this.orderDetails = orderDetails;
        this.rootLayout = rootLayout;
        this.price = price;
        this.productImage = productImage;
        this.contentLayout = contentLayout;
        this.productName = productName;
        this.innerContainer = innerContainer;
        this.titleText = titleText;
        this.firstInfoText = firstInfoText;
        this.topDivider = topDivider;
        this.actionButton = actionButton;
    }

    /** Inflates the <merge> layout into parent, which it is always attached to. */
    @NonNull
    public static ViewOrderProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is fixed to true, so the inflated views become children of parent, and
        // parent must not be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_order_product, parent, true, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The caller decides attachment. If the layout root is a <merge> tag, LayoutInflater
        // throws for a null parent or for attachToParent false, so the two-argument form is the
        // usual call.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_order_product, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
