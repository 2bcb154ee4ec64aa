/*
 * Gives typed access to a search input, its button, a toolbar and a text view for the empty state;
 * a subclass supplies the views through the protected constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public abstract class ActivityRegisterCouponBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final CenteredTitleToolbar toolbar;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Each argument is stored unchanged in the final field of the same name.
     */
    protected ActivityRegisterCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText searchInput, AppCompatButton searchButton,
            CenteredTitleToolbar toolbar, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
