/*
 * Holds final references to the back button, title, divider and recycler view of one layout,
 * filled once by the constructor so subclasses can hand in the views they find.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoReviewGridBinding extends
        ViewDataBinding
{
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final android.view.View divider;
    public final com.norlanor.norvovia.customview.FixedSizedRecyclerView recyclerView;
    public final android.widget.TextView titleView;

    /**
     * The parameter order differs from the field order because divider comes last. A subclass must
     * pass its views in this order, or a view of the wrong kind lands in a field.
     */
    protected ActivityPhotoReviewGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , com.norlanor.norvovia.customview.FixedSizedRecyclerView recyclerView
        , android.widget.TextView titleView
        , android.view.View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.divider = divider;
    }
}
