/*
 * Binds a fragment layout holding a question list, an empty-state text, a checkbox, a write
 * container and a progress container. inflate hands root and attachToRoot unchanged to
 * inflateWithComponent together with the default component. That method inflates
 * fragment_product_question through ViewDataBinding.inflateInternal and casts the result. The
 * protected constructor stores the seven views after ViewDataBinding is set up.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;

public abstract class ProductQuestionFragmentBinding extends ViewDataBinding {

    public final View divider;
    public final AppCompatTextView emptyText;
    public final AppCompatCheckBox secretCheckBox;
    public final FrameLayout listContainer;
    public final LinearLayout writeContainer;
    public final RecyclerView questionList;
    public final FrameLayout progressContainer;

    /**
     * listContainer and progressContainer are both FrameLayout, so passing them in each other's
     * place compiles and binds each field to the other view.
     */
    protected ProductQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , AppCompatTextView emptyText
            , AppCompatCheckBox secretCheckBox
            , FrameLayout listContainer
            , LinearLayout writeContainer
            , RecyclerView questionList
            , FrameLayout progressContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.emptyText = emptyText;
        this.secretCheckBox = secretCheckBox;
        this.listContainer = listContainer;
        this.writeContainer = writeContainer;
        this.questionList = questionList;
        this.progressContainer = progressContainer;
    }

    /**
     * root and attachToRoot go to inflateWithComponent unchanged; only the component comes from
     * DataBindingUtil.getDefaultComponent().
     */
    public static ProductQuestionFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * rootContainer ends up as the binding-component argument of inflateInternal, not as a parent
     * view.
     */
    @Deprecated
    public static ProductQuestionFragmentBinding inflateWithComponent(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object rootContainer) {
        // When attachToRoot is false the inflated root is not added to root; root only supplies
        // its layout parameters.
        return (ProductQuestionFragmentBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_question, root, attachToRoot, rootContainer);
    }

}
