/*
 * Binds the selectable bottom sheet dialog layout, exposing its action button, its divider and its
 * RecyclerView, and offers a static inflate entry point. inflate fetches DataBindingUtil's default
 * component and hands it to inflateWithComponent. That method inflates the
 * dialog_selectable_bottom_sheet layout through ViewDataBinding.inflateInternal and casts the
 * returned binding to this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class BottomSheetBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected BottomSheetBinding(Object component, View view, int fieldCount
            , com.google.android.material.button.MaterialButton actionButton
            , android.view.View divider
            , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(component, view, fieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false leaves the root view detached. Layout
        // parameters declared on its root element are not built from any container, so the caller
        // must add the returned root view itself.
        return (BottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_selectable_bottom_sheet, null, false, component);
    }

}
