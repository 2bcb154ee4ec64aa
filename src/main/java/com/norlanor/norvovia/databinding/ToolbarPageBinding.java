/*
 * Gives typed access to a page's toolbar, an image view, and two included sections of the same
 * layout type, held as nested bindings. A concrete subclass supplies all four through the
 * protected constructor after ViewDataBinding is set up.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    /**
     * Both sections use ImageContainerBinding, so the left and right arguments can be swapped
     * without a compile error.
     */
    @NonNull
    public final ImageContainerBinding leftSection;

    @NonNull
    public final ImageContainerBinding rightSection;

    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

    protected ToolbarPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        , ImageContainerBinding leftSection
        , ImageContainerBinding rightSection
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.leftSection = leftSection;
        this.rightSection = rightSection;
        this.toolbar = toolbar;
    }

}
