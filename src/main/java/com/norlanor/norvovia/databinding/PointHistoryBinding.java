/*
 * Exposes the views of the point history screen (summary texts, two dividers, a SmartRefreshLayout
 * and the history RecyclerView) and inflates fragment_point_history. The three-argument inflate
 * supplies the default DataBindingComponent to the four-argument form. That form inflates through
 * ViewDataBinding.inflateInternal and casts the result to this type. The protected constructor
 * stores the fifteen view references in parameter order.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class PointHistoryBinding extends ViewDataBinding {

    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final RecyclerView historyList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView dateText;
    public final TextView pointText;
    public final TextView typeText;
    public final TextView balanceText;
    public final TextView descriptionText;
    public final TextView statusText;
    public final TextView amountText;
    public final TextView expireText;
    public final TextView noticeText;
    public final View leftDivider;
    public final View rightDivider;
    protected PointHistoryBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , RecyclerView historyList
        , SmartRefreshLayout refreshLayout
        , TextView dateText
        , TextView pointText
        , TextView typeText
        , TextView balanceText
        , TextView descriptionText
        , TextView statusText
        , TextView amountText
        , TextView expireText
        , TextView noticeText
        , View leftDivider
        , View rightDivider
        ) {
        // Nine TextView parameters come in a row, so only argument order decides which view lands
        // in which field.
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.historyList = historyList;
        this.refreshLayout = refreshLayout;
        this.dateText = dateText;
        this.pointText = pointText;
        this.typeText = typeText;
        this.balanceText = balanceText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.expireText = expireText;
        this.noticeText = noticeText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    public static PointHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The arguments follow LayoutInflater.inflate: root supplies layout params, and
        // attachToRoot decides whether the new view is added to it. In a fragment's onCreateView
        // this is usually false, because the fragment attaches the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on fragment_point_history mapping to this binding type.
        return (PointHistoryBinding)inflateInternal(inflater, R.layout.fragment_point_history, root, attachToRoot, bindingComponent);
    }

}
