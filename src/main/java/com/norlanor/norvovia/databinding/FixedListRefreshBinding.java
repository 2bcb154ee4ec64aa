/*
 * Holds typed references to a list screen's toolbar, pull-to-refresh container and fixed-size
 * list, set once by a subclass through the protected constructor. No bind or inflate helper is
 * defined here, so instances come only from that subclass.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FixedListRefreshBinding extends ViewDataBinding {
    @NonNull
    public final com.norlanor.norvovia.customview.FixedSizedRecyclerView itemList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

    /**
     * The three views are stored in argument order, with no null check in this class.
     */
    protected FixedListRefreshBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , com.norlanor.norvovia.customview.FixedSizedRecyclerView itemList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

}
