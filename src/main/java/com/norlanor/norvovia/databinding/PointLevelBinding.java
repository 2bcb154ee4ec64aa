/*
 * Binds the point-level fragment layout, holding an icon, a SmartRefreshLayout and a
 * NestedScrollView. inflate takes a parent and an attach flag and forwards them, with the default
 * component, to inflateWithComponent. That method calls ViewDataBinding.inflateInternal for
 * fragment_point_level_system and casts the result.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PointLevelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.core.widget.NestedScrollView scrollView;

    protected PointLevelBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatImageView icon
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , androidx.core.widget.NestedScrollView scrollView
    ) {
        super(component, view, fieldCount);
        this.icon = icon;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }

    @NonNull
    public static PointLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointLevelBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the returned root
        // view. With true, the view is also added to root.
        return (PointLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_level_system, root, attachToRoot, component);
    }

}
