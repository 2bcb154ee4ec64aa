/*
 * Binds a list row layout with a thumbnail, title, date, status, price, count, answer, reply and
 * writer texts, a divider and a container. bind(View) reuses a row that is already inflated and
 * delegates to bindWithComponent with the default component; that method asks ViewDataBinding.bind
 * for the binding of item_my_product_question and casts it. The protected constructor initializes
 * ViewDataBinding and then stores the eleven views as given.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class MyProductQuestionItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    public final View divider;
    public final AppCompatTextView priceText;
    public final ConstraintLayout container;
    public final AppCompatTextView countText;
    public final AppCompatTextView answerText;
    public final AppCompatTextView replyText;
    public final AppCompatTextView writerText;

    /**
     * Eight of the eleven parameters are AppCompatTextView, so an argument in the wrong slot
     * compiles and silently binds a field to the wrong text view.
     */
    protected MyProductQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView titleText
            , AppCompatImageView thumbnail
            , AppCompatTextView dateText
            , AppCompatTextView statusText
            , View divider
            , AppCompatTextView priceText
            , ConstraintLayout container
            , AppCompatTextView countText
            , AppCompatTextView answerText
            , AppCompatTextView replyText
            , AppCompatTextView writerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.dateText = dateText;
        this.statusText = statusText;
        this.divider = divider;
        this.priceText = priceText;
        this.container = container;
        this.countText = countText;
        this.answerText = answerText;
        this.replyText = replyText;
        this.writerText = writerText;
    }

    /**
     * Binds an existing row view instead of inflating one. The component comes from DataBindingUtil.getDefaultComponent().
     */
    public static MyProductQuestionItemBinding bind(View v) {
        return bindWithComponent(v, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Still the path bind() takes; the component argument is passed straight to
     * ViewDataBinding.bind.
     */
    @Deprecated
    public static MyProductQuestionItemBinding bindWithComponent(View v,
                                                                 Object component) {
        // The cast fails with ClassCastException if the binding made for this layout is not this
        // class or a subclass.
        return (MyProductQuestionItemBinding)
                ViewDataBinding.bind(component, v, R.layout.item_my_product_question);
    }

}
