/*
 * Gives typed access to a check box and its label text for the item_model_option layout. It binds
 * to a view that already exists instead of inflating one, so a caller inflates the row first and
 * then calls bind on its top view.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ModelOptionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox optionCheckBox;
    @NonNull
    public final AppCompatTextView optionText;

    protected ModelOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox optionCheckBox, AppCompatTextView optionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionCheckBox = optionCheckBox;
        this.optionText = optionText;
    }

    @NonNull
    public static ModelOptionItemBinding bind(@NonNull View root) {
        // Delegates with DataBindingUtil's default component, null unless one was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ModelOptionItemBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        // root must be the top view of a view inflated from item_model_option; the cast assumes
        // the data binding library returns the binding class for that layout.
        return (ModelOptionItemBinding)bind(_bindingComponent, root, R.layout.item_model_option);
    }
}
