/*
 * Holds the views of an order detail screen: a content layout, info, product and status item
 * views, a fixed-size product list and a centered-title toolbar. The abstract class only stores
 * what its protected constructor receives, so a subclass must locate each view and pass them in
 * this parameter order; the fields are final and set once.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.norlanor.norvovia.customview.order.OrderInfoItemView;
import com.norlanor.norvovia.customview.order.OrderProductItemView;
import com.norlanor.norvovia.customview.order.OrderStatusItemView;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final OrderInfoItemView infoView;
    public final OrderProductItemView productView;
    public final OrderStatusItemView statusView;
    public final FixedSizedRecyclerView productList;
    public final CenteredTitleToolbar titleToolbar;

    protected OrderDetailBinding(Object bindingComponent, View rootView, int imageView,
                                 LinearLayout contentLayout,
                                 OrderInfoItemView infoView, OrderProductItemView productView,
                                 OrderStatusItemView statusView,
                                 FixedSizedRecyclerView productList,
                                 CenteredTitleToolbar titleToolbar) {
        // imageView is passed through as the superclass's local field count.
        super(bindingComponent, rootView, imageView);

        this.contentLayout = contentLayout;
        this.infoView = infoView;
        this.productView = productView;
        this.statusView = statusView;
        this.productList = productList;
        this.titleToolbar = titleToolbar;
    }
}
