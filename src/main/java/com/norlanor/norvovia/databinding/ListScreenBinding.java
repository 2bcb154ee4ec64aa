/*
 * Holds references for a list screen: a toolbar and title text, a checkbox, left and right
 * buttons, a SmartRefreshLayout and a RecyclerView, content and empty-state layouts, and a footer
 * layout with its text. The class declares no inflate or bind helper. A subclass constructor
 * supplies every view, and this constructor stores them in final fields once the superclass is set
 * up.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton leftButton;
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.LinearLayout emptyLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatButton rightButton;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    /**
     * Eleven views are passed, starting with checkBox and contentLayout and ending with footerText
     * and footerLayout, in an order unlike the field declarations. Subclasses must match this
     * order exactly. Several parameters share a type (two buttons, two text views, two
     * ConstraintLayouts), so a swap still compiles but binds the wrong view.
     */
    protected ListScreenBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatCheckBox checkBox
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.appcompat.widget.AppCompatButton leftButton
            , android.widget.LinearLayout emptyLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatButton rightButton
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar
            , androidx.appcompat.widget.AppCompatTextView footerText
            , androidx.constraintlayout.widget.ConstraintLayout footerLayout) {
        super(component, view, fieldCount);
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.leftButton = leftButton;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.rightButton = rightButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

}
