/*
 * Exposes a horizontal title-and-message view, made of six plain View fields and three text views
 * for title, message and action, and inflates title_and_message_horizontal_view. The
 * three-argument inflate adds the default DataBindingComponent and calls the four-argument form.
 * That form inflates through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class TitleMessageViewBinding extends ViewDataBinding {

    public final View topView;
    public final View bottomView;
    public final View leftView;
    public final View rightView;
    public final View centerView;
    public final View extraView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView actionText;
    protected TitleMessageViewBinding(Object bindingComponent, View root, int localFieldCount
        , View topView
        , View bottomView
        , View leftView
        , View rightView
        , View centerView
        , View extraView
        , AppCompatTextView titleText
        , AppCompatTextView messageText
        , AppCompatTextView actionText
        ) {
        // The six View parameters share a type, so only their order decides which field each one
        // fills.
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.bottomView = bottomView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.centerView = centerView;
        this.extraView = extraView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    public static TitleMessageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is true, the view is added to root at once; when
        // attachToRoot is false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleMessageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TitleMessageViewBinding)inflateInternal(inflater, R.layout.title_and_message_horizontal_view, root, attachToRoot, bindingComponent);
    }

}
