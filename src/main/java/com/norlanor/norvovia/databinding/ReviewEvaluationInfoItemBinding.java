/*
 * Base binding for a review evaluation block: a rating bar, an update-date text and a table whose
 * rows each pair a TableRow with its option text (body, color, shipping, size and a general
 * option). A subclass finds the views and passes them to the protected constructor; callers create
 * an instance with inflate or attach one to an existing view with bind. Each row has its own field
 * besides its text view, so a row and its text can be changed independently.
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
 * Base binding of layout/review_evaluation_info_item.xml; ReviewOptionBinding fills it.
 */
public abstract class ReviewEvaluationInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bodyOption;
    @NonNull
    public final android.widget.TableRow bodyOptionRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView colorOption;
    @NonNull
    public final android.widget.TableRow colorOptionRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView option;
    @NonNull
    public final android.widget.TableRow optionRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar rating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewUpdateDateTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shippingOption;
    @NonNull
    public final android.widget.TableRow shippingOptionRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sizeOption;
    @NonNull
    public final android.widget.TableRow sizeOptionRow;
    @NonNull
    public final android.widget.TableLayout tableContainer;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * views arrive in the order the fields are declared and are stored unchanged.
     */
    protected ReviewEvaluationInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView bodyOption
            , android.widget.TableRow bodyOptionRow
            , androidx.appcompat.widget.AppCompatTextView colorOption
            , android.widget.TableRow colorOptionRow
            , androidx.appcompat.widget.AppCompatTextView option
            , android.widget.TableRow optionRow
            , androidx.appcompat.widget.AppCompatRatingBar rating
            , androidx.appcompat.widget.AppCompatTextView reviewUpdateDateTextView
            , androidx.appcompat.widget.AppCompatTextView shippingOption
            , android.widget.TableRow shippingOptionRow
            , androidx.appcompat.widget.AppCompatTextView sizeOption
            , android.widget.TableRow sizeOptionRow
            , android.widget.TableLayout tableContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyOption = bodyOption;
        this.bodyOptionRow = bodyOptionRow;
        this.colorOption = colorOption;
        this.colorOptionRow = colorOptionRow;
        this.option = option;
        this.optionRow = optionRow;
        this.rating = rating;
        this.reviewUpdateDateTextView = reviewUpdateDateTextView;
        this.shippingOption = shippingOption;
        this.shippingOptionRow = shippingOptionRow;
        this.sizeOption = sizeOption;
        this.sizeOptionRow = sizeOptionRow;
        this.tableContainer = tableContainer;
    }

    @NonNull
    public static ReviewEvaluationInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params for the root; with
        // true and a non-null parent, the root is also added to it, and a null parent means no
        // layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.review_evaluation_info_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewEvaluationInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout_width and layout_height
        // attributes are not applied; the caller must add the view to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.review_evaluation_info_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewEvaluationInfoItemBinding bind(@NonNull View view) {
        // Gets the binding for a view already inflated from this layout through the default
        // component; the cast assumes the layout's binding class extends this type.
        return (ReviewEvaluationInfoItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.review_evaluation_info_item);
    }
}
