/*
 * Holds typed references to eight views of one screen (a toolbar with a title, a pull-to-refresh
 * area around a RecyclerView, a button, a divider and two layouts) so callers reach them without
 * looking views up by id. The class is abstract, so a subclass finds the views and hands them to
 * the protected constructor, which stores each in a final field.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoordiLikeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final CenteredTitleToolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;

    /**
     * Parameters are assigned by name, not by the order the fields are declared in: rootLayout
     * comes before contentLayout here, so a subclass must pass views in this parameter order or
     * the fields get swapped.
     */
    protected ActivityCoordiLikeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatButton button, ConstraintLayout rootLayout,
            LinearLayout contentLayout, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, CenteredTitleToolbar toolbar,
            AppCompatTextView titleText, View divider) {
        // The base class is set up first with the binding component, the root view and the number
        // of observed fields the subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.divider = divider;
    }
}
