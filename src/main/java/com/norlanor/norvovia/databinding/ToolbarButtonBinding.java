/*
 * Holds three view references, a toolbar, a title text and a confirm button, which a subclass
 * passes to the protected constructor; the constructor forwards the root and local field count to
 * ViewDataBinding and keeps the views in public final fields that can't be replaced.
 */
package com.norlanor.norvovia.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarButtonBinding extends ViewDataBinding {

    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    protected ToolbarButtonBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatButton confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }
}
