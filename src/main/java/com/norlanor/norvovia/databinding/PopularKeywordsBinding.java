/*
 * Holds a ConstraintLayout root and a Flow helper for a popular keywords layout, and inflates that
 * layout through the static inflate overloads.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class PopularKeywordsBinding extends ViewDataBinding {

    /**
     * Flow is written fully qualified; it arranges the views it references inside the
     * ConstraintLayout rather than containing them itself.
     */
    public final androidx.constraintlayout.helper.widget.Flow keywordFlow;
    public final ConstraintLayout rootLayout;

    protected PopularKeywordsBinding(Object bindingComponent, View rootView, int imageView,
                                     androidx.constraintlayout.helper.widget.Flow keywordFlow,
                                     ConstraintLayout rootLayout) {
        super(bindingComponent, rootView, imageView);

        this.keywordFlow = keywordFlow;
        this.rootLayout = rootLayout;
    }

    public static PopularKeywordsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        // Passes the default DataBindingComponent; attach decides whether the inflated root is
        // added to the given parent.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopularKeywordsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attach, Object component) {
        // inflateInternal inflates fragment_popular_keywords and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popular_keywords, root, attach, component);
    }
}
