/*
 * Exposes the views of a results layout that has a top and a bottom product list, each with its
 * own title and container, plus a more text and a general RecyclerView. Two of the fields are
 * nested bindings rather than views, so their contents are reached one level down. The protected
 * constructor initializes ViewDataBinding and then stores every argument unchanged.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.customview.ProductRecyclerView;

public abstract class ContentSearchResultsBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    /**
     * Holds the binding of an included layout, not a view; its own fields give access to the views
     * inside it.
     */
    public final SingleTextBinding topSection;
    public final ProductRecyclerView topRecycler;
    public final AppCompatTextView topEmptyText;
    public final ConstraintLayout topContainer;
    public final AppCompatTextView bottomTitleText;
    public final SingleTextBinding bottomSection;
    public final ProductRecyclerView bottomRecycler;
    public final ConstraintLayout bottomContainer;
    public final AppCompatTextView moreText;
    public final RecyclerView listRecycler;

    /**
     * Arguments are matched by position. topSection and bottomSection share a type, as do the four
     * text views, so an order mix-up still compiles.
     */
    protected ContentSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView titleText
            , SingleTextBinding topSection
            , ProductRecyclerView topRecycler
            , AppCompatTextView topEmptyText
            , ConstraintLayout topContainer
            , AppCompatTextView bottomTitleText
            , SingleTextBinding bottomSection
            , ProductRecyclerView bottomRecycler
            , ConstraintLayout bottomContainer
            , AppCompatTextView moreText
            , RecyclerView listRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.topSection = topSection;
        this.topRecycler = topRecycler;
        this.topEmptyText = topEmptyText;
        this.topContainer = topContainer;
        this.bottomTitleText = bottomTitleText;
        this.bottomSection = bottomSection;
        this.bottomRecycler = bottomRecycler;
        this.bottomContainer = bottomContainer;
        this.moreText = moreText;
        this.listRecycler = listRecycler;
    }

}
