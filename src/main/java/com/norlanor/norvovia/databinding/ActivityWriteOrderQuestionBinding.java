/*
 * Exposes the views of a form layout as final fields: a spinner, a text input, hint and error
 * texts, a guide item view and a confirm button. The protected constructor initializes
 * ViewDataBinding first and then stores each view exactly as passed.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.InputTextGuideItemView;

public abstract class ActivityWriteOrderQuestionBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View divider;
    public final InputTextGuideItemView guideItem;
    public final AppCompatButton confirmButton;
    public final AppCompatEditText inputText;
    public final AppCompatSpinner spinner;
    public final CenteredTitleToolbar toolbar;
    public final AppCompatTextView hintText;
    public final AppCompatTextView errorText;

    /**
     * hintText and errorText are both AppCompatTextView and sit next to each other, so swapping
     * them in a subclass call compiles and binds each field to the other's view.
     */
    protected ActivityWriteOrderQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , InputTextGuideItemView guideItem
            , AppCompatButton confirmButton
            , AppCompatEditText inputText
            , AppCompatSpinner spinner
            , CenteredTitleToolbar toolbar
            , AppCompatTextView hintText
            , AppCompatTextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.guideItem = guideItem;
        this.confirmButton = confirmButton;
        this.inputText = inputText;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.errorText = errorText;
    }

}
