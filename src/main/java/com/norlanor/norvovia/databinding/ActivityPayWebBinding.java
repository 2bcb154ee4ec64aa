/*
 * Holds a layout's centered-title toolbar and its WebView as final fields, stored by the protected
 * constructor only after ViewDataBinding has been initialized with the component, root and local
 * field count.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ActivityPayWebBinding extends ViewDataBinding {

    public final CenteredTitleToolbar toolbar;
    public final WebView webView;

    protected ActivityPayWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CenteredTitleToolbar toolbar
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
