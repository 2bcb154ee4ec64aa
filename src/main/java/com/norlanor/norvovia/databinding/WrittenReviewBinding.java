/*
 * Gives typed access to the fragment_written_review layout: a review RecyclerView inside a
 * pull-to-refresh layout and a text view for the empty state. The short inflate method fills in
 * the default binding component and calls the longer one, which has the data binding library
 * inflate the layout and build the binding.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WrittenReviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final RecyclerView reviewList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected WrittenReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView emptyText, RecyclerView reviewList,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.reviewList = reviewList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static WrittenReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WrittenReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not yet in root; with true it is added during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_written_review, root, attachToRoot, _bindingComponent);
    }
}
