/*
 * Gives typed access to a thumbnail image and a keyword text inflated from the
 * filter_category_keyword layout. The short inflate method fills in the default binding component
 * and calls the longer one, which asks the data binding library to inflate the layout and build
 * the binding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class FilterKeywordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatTextView keywordText;

    protected FilterKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView thumbnail, AppCompatTextView keywordText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.keywordText = keywordText;
    }

    @NonNull
    public static FilterKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, null unless one was set earlier.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterKeywordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The returned object is the binding for filter_category_keyword; if attachToRoot is true
        // the new view is added to root as part of inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.filter_category_keyword, root, attachToRoot, _bindingComponent);
    }
}
