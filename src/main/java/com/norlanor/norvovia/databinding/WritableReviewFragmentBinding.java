/*
 * Typed access to a review list screen: a title text view and a fixed-size list inside a
 * pull-to-refresh container. Callers create it with inflate, which passes the default binding
 * component to inflateWithComponent. That method inflates fragment_writable_review through
 * ViewDataBinding.inflateInternal and casts the result. The constructor only stores the three
 * views.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.FixedSizedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class WritableReviewFragmentBinding extends ViewDataBinding {
    
    public final AppCompatTextView titleText;
    
    public final FixedSizedRecyclerView reviewList;
    
    /**
     * The refresh container and the list are separate fields, so refresh events and list updates
     * are handled apart.
     */
    public final SmartRefreshLayout refreshLayout;
    
    protected WritableReviewFragmentBinding(final Object bindingComponent, final View root, final int modifyId, final AppCompatTextView titleText, final FixedSizedRecyclerView reviewList, final SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, modifyId);
        this.titleText = titleText;
        this.reviewList = reviewList;
        this.refreshLayout = refreshLayout;
    }
    
    /**
     * When attachToRoot is true and root is not null the view is added to root. Otherwise root
     * only supplies layout parameters.
     */
    public static WritableReviewFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return WritableReviewFragmentBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static WritableReviewFragmentBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // WritableReviewFragmentBinding.
        return (WritableReviewFragmentBinding)inflateInternal(inflater, R.layout.fragment_writable_review, root, attachToRoot, component);
    }
}
