package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binding for itemview_event_banner, which has one banner image.
 */
public abstract class EventBannerBinding2 extends ViewDataBinding {

    public final AppCompatImageView bannerImage;

    protected EventBannerBinding2(Object bindingComponent, View rootView, int imageView,
                                  AppCompatImageView bannerImage) {
        super(bindingComponent, rootView, imageView);

        this.bannerImage = bannerImage;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static EventBannerBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventBannerBinding2 bind(View view, Object component) {
        // The view must come from itemview_event_banner. The result is cast to this type.
        return (EventBannerBinding2) ViewDataBinding.bind(component, view, R.layout.itemview_event_banner);
    }
}
