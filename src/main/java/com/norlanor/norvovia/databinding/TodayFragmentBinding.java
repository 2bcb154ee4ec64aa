/*
 * Binds the Today screen layout, giving typed access to a looping view pager, a pull-to-refresh
 * layout, a recycler view, and two nested bindings for included parts. The static inflate methods
 * create the view hierarchy and the binding together from fragment_norvovia_today. The shorter one
 * forwards to the longer one with the default binding component.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class TodayFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.kenilt.loopingviewpager.widget.LoopingViewPager viewPager;

    /**
     * Holds a nested binding for an included layout rather than a view.
     */
    @NonNull
    public final VeilFrameBinding veilBinding;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final SearchBarBinding footerBinding;

    protected TodayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.kenilt.loopingviewpager.widget.LoopingViewPager viewPager
        , VeilFrameBinding veilBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , SearchBarBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.veilBinding = veilBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot go straight to the inflater. When a fragment creates its
        // view, attachToRoot should be false, because the fragment manager adds the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_norvovia_today, root, attachToRoot, component);
    }

}
