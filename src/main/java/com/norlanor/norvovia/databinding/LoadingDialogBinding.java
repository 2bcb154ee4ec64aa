/*
 * Gives typed access to two Lottie animation views inflated from the loading_dialog layout. Unlike
 * the row bindings, inflate takes only an inflater, so the view is always built without a parent
 * and the caller decides where to attach it.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norlanor.norvovia.R;

public abstract class LoadingDialogBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LottieAnimationView progressAnimation;

    protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView loadingAnimation, LottieAnimationView progressAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.progressAnimation = progressAnimation;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // With no parent and attachToRoot false, the root view is created detached and the layout_
        // attributes on the layout's top element are not turned into LayoutParams; whoever shows
        // the view must supply its sizing.
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_dialog, (ViewGroup)null, false, _bindingComponent);
    }
}
