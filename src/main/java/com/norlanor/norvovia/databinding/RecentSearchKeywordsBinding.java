/*
 * Inflates fragment_recent_search_keywords and exposes its keyword text, a ConstraintLayout Flow
 * helper and the root layout as typed fields. The short inflate overload supplies the default
 * component and delegates to the long one, which casts the library's result to this type.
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

public abstract class RecentSearchKeywordsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView keywordText;
    /**
     * Flow is a ConstraintLayout helper, not a container. It positions views that are children of
     * rootLayout and listed in its referenced ids, rather than holding children itself.
     */
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow keywordFlow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected RecentSearchKeywordsBinding(@NonNull java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView keywordText
        , androidx.constraintlayout.helper.widget.Flow keywordFlow
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keywordText = keywordText;
        this.keywordFlow = keywordFlow;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static RecentSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecentSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable java.lang.Object component) {
        // attachToRoot true adds the inflated views to root as well.
        return (RecentSearchKeywordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recent_search_keywords, root, attachToRoot, component);
    }
}
