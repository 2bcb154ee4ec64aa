/*
 * Holds the views of a refreshable list screen: a RecyclerView inside a SmartRefreshLayout, a
 * centered-title toolbar and a header section kept as its own binding,
 * ContentShimmerSpecialPriceProductBinding, rather than as a view. The abstract class only keeps
 * the references its protected constructor receives.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    public final ContentShimmerSpecialPriceProductBinding headerSection;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final CenteredTitleToolbar titleToolbar;

    protected RefreshRecyclerBinding(Object bindingComponent, View rootView, int imageView,
                                     ContentShimmerSpecialPriceProductBinding headerSection,
                                     RecyclerView listView,
                                     SmartRefreshLayout refreshLayout, CenteredTitleToolbar titleToolbar) {
        // imageView is forwarded as the local field count.
        super(bindingComponent, rootView, imageView);

        this.headerSection = headerSection;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleToolbar = titleToolbar;
    }
}
