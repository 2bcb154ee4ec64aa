/*
 * Typed access to a popup dialog that pages through content in a LoopingViewPager, with a
 * CircleIndicator for page dots and text views for the title and a counter. Callers create it with
 * inflate, which passes the default binding component to inflateWithComponent. That method
 * inflates fragment_popup_slider_dialog through ViewDataBinding.inflateInternal and casts the
 * result. The constructor only stores the six views.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.norlanor.norvovia.R;

import me.relex.circleindicator.CircleIndicator;

public abstract class PopupSliderDialogBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    /**
     * overlay and bottomDivider are plain Views with no content of their own, so only their look
     * or visibility matters.
     */
    public final View overlay;
    
    public final CircleIndicator pageIndicator;
    
    public final AppCompatTextView counterText;
    
    public final View bottomDivider;
    
    /**
     * The pager the indicator and counter are meant to follow. Nothing here links them, so callers
     * must keep them in sync.
     */
    public final LoopingViewPager viewPager;
    
    protected PopupSliderDialogBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final View overlay, final CircleIndicator pageIndicator, final AppCompatTextView counterText, final View bottomDivider, final LoopingViewPager viewPager) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.overlay = overlay;
        this.pageIndicator = pageIndicator;
        this.counterText = counterText;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }
    
    /**
     * When attachToRoot is true and root is not null, LayoutInflater adds the new view to root.
     * Otherwise root only supplies layout parameters.
     */
    public static PopupSliderDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return PopupSliderDialogBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PopupSliderDialogBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast throws ClassCastException if the binding made for this layout id is not a
        // PopupSliderDialogBinding.
        return (PopupSliderDialogBinding)inflateInternal(inflater, R.layout.fragment_popup_slider_dialog, root, attachToRoot, component);
    }
}
