/*
 * Binds a dialog layout with a close icon, a title, a TabLayout, a submit text and a ViewPager.
 * inflate passes the caller's root and attachToRoot to inflateWithComponent with the default
 * component, which inflates fragment_fit_change_dialog through ViewDataBinding.inflateInternal and
 * casts the result. The protected constructor stores the five views after ViewDataBinding is
 * initialized.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlanor.norvovia.R;

public abstract class FitChangeDialogBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;
    public final AppCompatTextView titleText;
    public final TabLayout tabLayout;
    public final AppCompatTextView submitText;
    public final ViewPager pager;

    protected FitChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView closeIcon
            , AppCompatTextView titleText
            , TabLayout tabLayout
            , AppCompatTextView submitText
            , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.submitText = submitText;
        this.pager = pager;
    }

    /**
     * root and attachToRoot are passed through unchanged; only the component is filled in, from
     * DataBindingUtil.getDefaultComponent().
     */
    public static FitChangeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * rootContainer is forwarded as the final argument of inflateInternal, the binding component,
     * not as a view container.
     */
    @Deprecated
    public static FitChangeDialogBinding inflateWithComponent(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object rootContainer) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root. With
        // false, root only supplies layout parameters for the new root view.
        return (FitChangeDialogBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fit_change_dialog, root, attachToRoot, rootContainer);
    }

}
