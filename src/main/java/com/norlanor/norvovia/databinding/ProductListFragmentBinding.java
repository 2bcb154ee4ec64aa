/*
 * Typed access to a product list screen: a product list inside a pull-to-refresh container, a
 * Lottie loading animation, an empty-state layout, a toolbar and text views for title, subtitle
 * and count. The protected constructor forwards the binding component, root view and int to
 * ViewDataBinding, then stores the eleven values a subclass passes in. One of them, header, is a
 * nested VeilFrameBinding rather than a view.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ProductListFragmentBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final AppCompatImageView imageView;
    
    /**
     * A binding for an included layout, so its views are reached through this field and not as
     * fields of this class.
     */
    public final VeilFrameBinding header;
    
    /**
     * loadingView, emptyLayout and productList stand for separate list states. Nothing here
     * switches between them, so callers must set each one's visibility.
     */
    public final LinearLayout emptyLayout;
    
    public final LottieAnimationView loadingView;
    
    public final ProductRecyclerView productList;
    
    public final SmartRefreshLayout refreshLayout;
    
    public final ConstraintLayout contentLayout;
    
    public final AppCompatTextView countText;
    
    public final AppCompatTextView subText;
    
    public final CenteredTitleToolbar toolbar;
    
    /**
     * Arguments are assigned by position in this order, and titleText, countText and subText share
     * one type. A wrong order would compile but bind the wrong view.
     */
    protected ProductListFragmentBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final AppCompatImageView imageView, final VeilFrameBinding header, final LinearLayout emptyLayout, final LottieAnimationView loadingView, final ProductRecyclerView productList, final SmartRefreshLayout refreshLayout, final ConstraintLayout contentLayout, final AppCompatTextView countText, final AppCompatTextView subText, final CenteredTitleToolbar toolbar) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.imageView = imageView;
        this.header = header;
        this.emptyLayout = emptyLayout;
        this.loadingView = loadingView;
        this.productList = productList;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.subText = subText;
        this.toolbar = toolbar;
    }
}
