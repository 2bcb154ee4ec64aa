/*
 * Wraps an already inflated review item holder view and exposes its single WritableReviewItemView.
 * bind supplies the default component, and bindWithComponent asks ViewDataBinding.bind for the
 * binding of itemholder_writable_review and casts it to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class WritableReviewItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.norlanor.norvovia.customview.review.WritableReviewItemView reviewItem;

    protected WritableReviewItemBinding(Object component, View view, int fieldCount
            , com.norlanor.norvovia.customview.review.WritableReviewItemView reviewItem) {
        super(component, view, fieldCount);
        this.reviewItem = reviewItem;
    }

    @NonNull
    public static WritableReviewItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WritableReviewItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The layout id is supplied here rather than read from the view, so the view must be the
        // root of itemholder_writable_review.
        return (WritableReviewItemBinding)bind(component, view, R.layout.itemholder_writable_review);
    }

}
