/*
 * Exposes the views of an image zoom screen as public final fields: a pager for paging images, a
 * toolbar, several buttons and text views, and three nested bindings for included sub-layouts. A
 * concrete subclass maps the inflated hierarchy and hands each reference to the protected
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores the references. The class only holds these references and inflates
 * nothing.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageZoomBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references, so hiding or
     * showing it affects several views together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;

    /**
     * Typed as another binding class rather than a view, so the included part of the screen is
     * reached through that object.
     */
    @NonNull
    public final RatingBarBinding mainView;

    @NonNull
    public final ReviewUserInfoItemBinding bottomBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton shareButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton menuButton;

    @NonNull
    public final ReviewEvaluationInfoItemBinding headerBinding;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pageText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView counterText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView captionText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView indicatorText;

    @NonNull
    public final android.view.View topSpacer;

    @NonNull
    public final android.view.View bottomSpacer;

    @NonNull
    public final com.norlanor.norvovia.customview.ImageZoomViewPager viewPager;

    /**
     * Arguments are positional, and the three binding-typed parameters sit between view
     * parameters, so a subclass must keep this exact order.
     */
    protected ImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Group group
        , RatingBarBinding mainView
        , ReviewUserInfoItemBinding bottomBar
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , androidx.appcompat.widget.AppCompatImageButton closeButton
        , androidx.appcompat.widget.AppCompatImageButton shareButton
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatImageButton menuButton
        , ReviewEvaluationInfoItemBinding headerBinding
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatTextView titleText
        , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView pageText
        , androidx.appcompat.widget.AppCompatTextView counterText
        , androidx.appcompat.widget.AppCompatTextView captionText
        , androidx.appcompat.widget.AppCompatTextView indicatorText
        , android.view.View topSpacer
        , android.view.View bottomSpacer
        , com.norlanor.norvovia.customview.ImageZoomViewPager viewPager
    ) {
        // Java requires this call before the field stores. _localFieldCount tells ViewDataBinding
        // how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.group = group;
        this.mainView = mainView;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.imageView = imageView;
        this.menuButton = menuButton;
        this.headerBinding = headerBinding;
        this.divider = divider;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.pageText = pageText;
        this.counterText = counterText;
        this.captionText = captionText;
        this.indicatorText = indicatorText;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.viewPager = viewPager;
    }

}
