/*
 * Wraps the label text view of a selectable bottom sheet item and lets callers attach already
 * inflated views to it through the static bind overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SelectableSheetItemBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;

    protected SelectableSheetItemBinding(Object bindingComponent, View rootView, int imageView,
                                         AppCompatTextView labelText) {
        super(bindingComponent, rootView, imageView);

        this.labelText = labelText;
    }

    public static SelectableSheetItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableSheetItemBinding bind(View view, Object component) {
        // ViewDataBinding.bind picks the binding by the item_selectable_bottom_sheet layout id, so
        // only a view from that layout yields this type.
        return (SelectableSheetItemBinding) ViewDataBinding.bind(component, view, R.layout.item_selectable_bottom_sheet);
    }
}
