/*
 * Holds typed references to the views of one screen layout, so callers reach each view through a
 * field instead of looking it up by id. A subclass passes the views to the protected constructor,
 * which forwards the binding component, root view and int to ViewDataBinding and then stores each
 * view in a final field. The fields include a pull-to-refresh container wrapping a product list, a
 * Lottie loading animation and a toolbar. One field, infoBinding, is itself a TwoTextBinding for a
 * nested layout rather than a single view.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.norlanor.norvovia.customview.StoreThumbnailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCoordiDetailBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    
    /**
     * A nested binding, not a view: its titleText and subText are reached through this field, and
     * they are separate from this class's own titleText.
     */
    public final TwoTextBinding infoBinding;
    
    public final AppCompatTextView titleText;
    
    public final AppCompatImageView thumbnail;
    
    public final ConstraintLayout contentLayout;
    
    public final AppCompatTextView nameText;
    
    public final View divider;
    
    public final Flow flow;
    
    public final AppCompatImageView badgeImage;
    
    public final LottieAnimationView loadingView;
    
    public final AppCompatTextView countText;
    
    public final ProductRecyclerView productList;
    
    public final SmartRefreshLayout refreshLayout;
    
    public final StoreThumbnailView storeThumbnail;
    
    public final CenteredTitleToolbar toolbar;
    
    /**
     * Arguments are assigned to fields by position only, so a subclass must pass them in exactly
     * this order. Swapping two of the same type, such as two AppCompatTextViews, would still
     * compile but would bind the wrong view.
     */
    protected ActivityCoordiDetailBinding(final Object bindingComponent, final View root, final int modifyId, final ConstraintLayout rootLayout, final TwoTextBinding infoBinding, final AppCompatTextView titleText, final AppCompatImageView thumbnail, final ConstraintLayout contentLayout, final AppCompatTextView nameText, final View divider, final Flow flow, final AppCompatImageView badgeImage, final LottieAnimationView loadingView, final AppCompatTextView countText, final ProductRecyclerView productList, final SmartRefreshLayout refreshLayout, final StoreThumbnailView storeThumbnail, final CenteredTitleToolbar toolbar) {
        // The superclass must be initialised first, before any field is assigned.
        super(bindingComponent, root, modifyId);
        this.rootLayout = rootLayout;
        this.infoBinding = infoBinding;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.divider = divider;
        this.flow = flow;
        this.badgeImage = badgeImage;
        this.loadingView = loadingView;
        this.countText = countText;
        this.productList = productList;
        this.refreshLayout = refreshLayout;
        this.storeThumbnail = storeThumbnail;
        this.toolbar = toolbar;
    }
}
