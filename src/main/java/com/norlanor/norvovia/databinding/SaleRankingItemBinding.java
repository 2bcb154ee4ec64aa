/*
 * Wraps an already inflated sale-ranking item view and keeps sixteen view references: a thumbnail,
 * a ranking fluctuation view, ten text views, a rating bar, a divider and two ConstraintLayouts.
 * bind supplies the default component, and bindWithComponent asks ViewDataBinding.bind for the
 * binding of item_sale_ranking and casts it to this type. Every reference is final and set only in
 * the constructor.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public abstract class SaleRankingItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.norlanor.norvovia.customview.RankingFluctuationView fluctuationView;
    public final androidx.appcompat.widget.AppCompatTextView brandText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull
    public final android.view.View divider;
    public final androidx.appcompat.widget.AppCompatTextView label;
    public final androidx.constraintlayout.widget.ConstraintLayout rankLayout;
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    public final androidx.appcompat.widget.AppCompatTextView rankText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView likeText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView salesText;
    public final androidx.appcompat.widget.AppCompatTextView reviewText;

    /**
     * The parameter order differs from the field order: label and rankLayout come first and
     * reviewText last. Ten parameters share the AppCompatTextView type and two share
     * ConstraintLayout, so a misordered subclass call still compiles but puts text into the wrong
     * view. Check each position against this list when changing the layout.
     */
    protected SaleRankingItemBinding(Object component, View view, int fieldCount
            , androidx.appcompat.widget.AppCompatTextView label
            , androidx.constraintlayout.widget.ConstraintLayout rankLayout

            , android.view.View divider
            , androidx.appcompat.widget.AppCompatImageView thumbnail
            , androidx.appcompat.widget.AppCompatTextView rankText
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatTextView likeText
            , androidx.appcompat.widget.AppCompatTextView priceText
            , androidx.appcompat.widget.AppCompatTextView brandText
            , com.norlanor.norvovia.customview.RankingFluctuationView fluctuationView
            , androidx.appcompat.widget.AppCompatRatingBar ratingBar
            , androidx.constraintlayout.widget.ConstraintLayout infoLayout
            , androidx.appcompat.widget.AppCompatTextView nameText
            , androidx.appcompat.widget.AppCompatTextView countText
            , androidx.appcompat.widget.AppCompatTextView salesText
            , androidx.appcompat.widget.AppCompatTextView reviewText
    )
    {
        super(component, view, fieldCount);
        this.label = label;
        this.rankLayout = rankLayout;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.rankText = rankText;
        this.titleText = titleText;
        this.likeText = likeText;
        this.priceText = priceText;
        this.brandText = brandText;
        this.fluctuationView = fluctuationView;
        this.ratingBar = ratingBar;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.countText = countText;
        this.salesText = salesText;
        this.reviewText = reviewText;
    }

    @NonNull
    public static SaleRankingItemBinding bind(@NonNull View view) {
        // getDefaultComponent may return null when no default component was set. The component
        // parameter is nullable, so that value is passed on unchanged.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaleRankingItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_sale_ranking, because ViewDataBinding.bind uses the
        // layout id given here rather than one taken from the view.
        return (SaleRankingItemBinding)bind(component, view, R.layout.item_sale_ranking);
    }

}
