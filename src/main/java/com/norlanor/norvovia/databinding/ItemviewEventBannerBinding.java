/*
 * Wraps the banner image view of an event banner item and lets callers attach already inflated
 * views to it through the static bind overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class ItemviewEventBannerBinding extends ViewDataBinding {

    public final AppCompatImageView bannerImage;

    protected ItemviewEventBannerBinding(Object bindingComponent, View rootView, int imageView,
                                  AppCompatImageView bannerImage) {
        super(bindingComponent, rootView, imageView);

        this.bannerImage = bannerImage;
    }

    public static ItemviewEventBannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemviewEventBannerBinding bind(View view, Object component) {
        // ViewDataBinding.bind resolves the binding from the itemview_event_banner layout id, so
        // only a view inflated from that layout yields this type.
        return (ItemviewEventBannerBinding) ViewDataBinding.bind(component, view, R.layout.itemview_event_banner);
    }
}
