/*
 * Wraps a single column text view and lets callers attach an already inflated view to it through
 * the static bind overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FitSelectColumnBinding extends ViewDataBinding {

    public final AppCompatTextView columnText;

    protected FitSelectColumnBinding(Object bindingComponent, View rootView, int imageView,
                                     AppCompatTextView columnText) {
        super(bindingComponent, rootView, imageView);

        this.columnText = columnText;
    }

    public static FitSelectColumnBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FitSelectColumnBinding bind(View view, Object component) {
        // ViewDataBinding.bind looks the binding class up by the item_fit_select_column layout id,
        // so the view passed in must come from that layout for the cast to hold.
        return (FitSelectColumnBinding) ViewDataBinding.bind(component, view, R.layout.item_fit_select_column);
    }
}
