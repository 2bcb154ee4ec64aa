/*
 * Declares the views of an edit form as public final fields: an overlay, an edit text, an image, a
 * spinner, a checkbox, five text views and a toolbar. A subclass resolves the views and passes
 * them to the protected constructor. That constructor forwards the first three arguments to
 * ViewDataBinding and stores the rest once.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract edit form binding that exposes its eleven views as final fields set once in the
 * constructor.
 */
public abstract class ActivityWriteProductQuestionBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View overlay;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinner;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    /**
     * Typed as the project's CenteredTitleToolbar, so a subclass must pass that type rather than a
     * plain Toolbar.
     */
    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView errorText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView counterText;

    /**
     * The four text view parameters at the end share a type. A swap compiles but mislabels the
     * hint, error and counter fields.
     */
    protected ActivityWriteProductQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View overlay
        , androidx.appcompat.widget.AppCompatEditText editText
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView textView
        , androidx.appcompat.widget.AppCompatSpinner spinner
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , androidx.appcompat.widget.AppCompatTextView label
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView hintText
        , androidx.appcompat.widget.AppCompatTextView errorText
        , androidx.appcompat.widget.AppCompatTextView counterText
    ) {
        // The superclass must be built first. The assignments after it are the only writes, since
        // every field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.editText = editText;
        this.imageView = imageView;
        this.textView = textView;
        this.spinner = spinner;
        this.checkBox = checkBox;
        this.label = label;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.errorText = errorText;
        this.counterText = counterText;
    }

}
