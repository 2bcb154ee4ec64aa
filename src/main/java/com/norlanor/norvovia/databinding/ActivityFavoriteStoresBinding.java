/*
 * Exposes the views of a list screen that puts a RecyclerView inside a SmartRefreshLayout, with a
 * centered-title toolbar, an empty-state text, a retry button and header and footer layouts. The
 * abstract class only stores the references handed to its protected constructor, and callers read
 * them through the final public fields, so a subclass must supply every view when it is built.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFavoriteStoresBinding extends ViewDataBinding {

    public final TextView emptyTextView;
    public final AppCompatButton retryButton;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final CenteredTitleToolbar titleToolbar;

    protected ActivityFavoriteStoresBinding(Object bindingComponent, View rootView, int imageView,
                           TextView emptyTextView, AppCompatButton retryButton,
                           LinearLayout headerLayout, LinearLayout footerLayout,
                           RecyclerView listView,
                           SmartRefreshLayout refreshLayout, CenteredTitleToolbar titleToolbar) {
        // imageView is forwarded as ViewDataBinding's local field count, not as a view reference.
        super(bindingComponent, rootView, imageView);

        this.emptyTextView = emptyTextView;
        this.retryButton = retryButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleToolbar = titleToolbar;
    }
}
