/*
 * Binds the deletable chip layout, holding its icon and label views, and inflates it through the
 * default data binding component. inflate forwards to inflateWithComponent, which calls
 * ViewDataBinding.inflateInternal for content_deleteable_chip and casts the returned binding to
 * this type.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class DeletableChipBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatTextView label;

    protected DeletableChipBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.AppCompatTextView label) {
        super(component, view, fieldCount);
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static DeletableChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeletableChipBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The chip is inflated without a parent and not attached, so the caller must add the
        // returned root view to a container.
        return (DeletableChipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.content_deleteable_chip, null, false, component);
    }

}
