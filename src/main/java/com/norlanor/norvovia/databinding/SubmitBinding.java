/*
 * Exposes a submit button, a container, a NestedScrollView and a centered-title toolbar from one
 * layout as final fields. The protected constructor initializes ViewDataBinding and then stores
 * the four views in parameter order, with no further logic.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class SubmitBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;
    public final LinearLayout container;
    public final NestedScrollView scrollView;
    public final CenteredTitleToolbar toolbar;

    protected SubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton submitButton
            , LinearLayout container
            , NestedScrollView scrollView
            , CenteredTitleToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.container = container;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

}
