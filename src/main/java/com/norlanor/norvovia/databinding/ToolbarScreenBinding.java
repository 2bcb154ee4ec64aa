/*
 * Gives typed access to a screen with a toolbar, a frame layout and three text views for title,
 * action and counter. A subclass finds the views and passes them through the protected constructor
 * into final fields.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Three parameters share the AppCompatTextView type, so passing them in the wrong order would
     * compile but swap the fields.
     */
    protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout, AppCompatTextView titleText, AppCompatTextView actionText,
            Toolbar toolbar, AppCompatTextView counterText) {
        // The base class is set up before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.counterText = counterText;
    }
}
