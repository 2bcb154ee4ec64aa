/*
 * Exposes an image view, an editable text input and a toolbar from one layout as final fields; the
 * protected constructor passes the component, root and field count to ViewDataBinding, then stores
 * the three views in parameter order.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchInStoreDetailBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;
    public final AppCompatEditText searchInput;
    public final Toolbar toolbar;

    protected ActivitySearchInStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backIcon
            , AppCompatEditText searchInput
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

}
