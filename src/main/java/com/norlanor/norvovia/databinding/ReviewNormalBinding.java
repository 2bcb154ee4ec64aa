/*
 * Inflates view_review_normal and exposes thirteen of its views as typed fields. They are a
 * container frame, a review list, title, name, date and content texts, a rating bar, a content
 * edit box with a count text, two dividers, a help text and a submit text. A subclass supplies the
 * views through the protected constructor. The static inflate overloads go through the data
 * binding library, and the shorter one fills in the default component.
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

public abstract class ReviewNormalBinding extends ViewDataBinding {
    /**
     * A FrameLayout, so children added to it overlap at the same position unless given gravity or
     * margins.
     */
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText contentEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpText;
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView submitText;

    /**
     * Seven of the thirteen arguments are AppCompatTextView and two are plain View. Passing two of
     * the same type in swapped order still compiles and stores the wrong view under a name.
     */
    protected ReviewNormalBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView reviewList
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView dateText
        , androidx.appcompat.widget.AppCompatTextView contentText
        , androidx.appcompat.widget.AppCompatRatingBar ratingBar
        , androidx.appcompat.widget.AppCompatEditText contentEdit
        , androidx.appcompat.widget.AppCompatTextView countText
        , android.view.View dividerTop
        , androidx.appcompat.widget.AppCompatTextView helpText
        , android.view.View dividerBottom
        , androidx.appcompat.widget.AppCompatTextView submitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.reviewList = reviewList;
        this.titleText = titleText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.contentText = contentText;
        this.ratingBar = ratingBar;
        this.contentEdit = contentEdit;
        this.countText = countText;
        this.dividerTop = dividerTop;
        this.helpText = helpText;
        this.dividerBottom = dividerBottom;
        this.submitText = submitText;
    }
    @NonNull
    public static ReviewNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes the default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReviewNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable java.lang.Object component) {
        // When attachToRoot is true the inflated views are added to root. Either way, the
        // library's result is cast to this type.
        return (ReviewNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_review_normal, root, attachToRoot, component);
    }
}
