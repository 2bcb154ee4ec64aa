/*
 * Holds direct references to a screen's fixed-size list view and its centered-title toolbar, so
 * code reaches them without findViewById; a concrete subclass finds the views and passes them up
 * through the constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityIssuableCouponBinding extends ViewDataBinding {
    public final com.norlanor.norvovia.customview.FixedSizedRecyclerView fixedRecyclerView;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar centeredToolbar;

    protected ActivityIssuableCouponBinding(Object bindingComponent, View root, int localFieldCount
            , com.norlanor.norvovia.customview.FixedSizedRecyclerView fixedRecyclerView
            , com.norlanor.norvovia.customview.CenteredTitleToolbar centeredToolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fixedRecyclerView = fixedRecyclerView;
        this.centeredToolbar = centeredToolbar;
    }
}
