/*
 * Wraps an already inflated fit-selection item view and holds its checkbox and divider. bind
 * supplies the default component, and bindWithComponent hands the view to ViewDataBinding.bind
 * together with the item layout id.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FitSelectBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final android.view.View divider;

    protected FitSelectBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatCheckBox checkBox
            , android.view.View divider) {
        super(component, view, fieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
    }

    @NonNull
    public static FitSelectBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FitSelectBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must come from the item_fit_select layout. The layout id is given here rather
        // than read from the view, and the cast expects this type.
        return (FitSelectBinding)bind(component, view, R.layout.item_fit_select);
    }

}
