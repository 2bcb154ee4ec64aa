/*
 * Binds a filter sheet layout with price labels and values, a range seek bar, two ConstraintLayout
 * Flow helpers and several option labels. inflate(LayoutInflater) passes no parent and
 * attachToRoot false, then delegates to inflateWithComponent with the default component; that
 * method inflates dialog_detail_filter_bottom_sheet through ViewDataBinding.inflateInternal and
 * casts the result. The returned root is attached to nothing, so the caller must place getRoot()
 * into its dialog or container. The protected constructor stores the fourteen views after
 * ViewDataBinding is initialized.
 */
package com.norlanor.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.norlanor.norvovia.R;

public abstract class DetailFilterBottomSheetBinding extends ViewDataBinding {
    public final AppCompatTextView minLabel;

    public final AppCompatTextView maxLabel;

    /**
     * A ConstraintLayout helper that positions the views it references; it draws nothing itself.
     */
    public final Flow topFlow;

    public final AppCompatTextView filterTitle1;

    public final AppCompatTextView filterTitle2;

    public final Flow bottomFlow;

    public final AppCompatTextView sortLabel;

    public final AppCompatTextView brandLabel;

    public final AppCompatTextView colorLabel;

    public final AppCompatTextView sizeLabel;

    public final AppCompatTextView resetButton;

    public final RangeSeekBar priceRangeBar;

    public final AppCompatTextView minPriceValue;

    public final AppCompatTextView maxPriceValue;

    /**
     * Eleven of the fourteen parameters are AppCompatTextView, so arguments are matched by
     * position only and a misordered call still compiles.
     */
    protected DetailFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView minLabel, AppCompatTextView maxLabel, Flow topFlow, AppCompatTextView filterTitle1, AppCompatTextView filterTitle2, Flow bottomFlow, AppCompatTextView sortLabel, AppCompatTextView brandLabel, AppCompatTextView colorLabel, AppCompatTextView sizeLabel, AppCompatTextView resetButton, RangeSeekBar priceRangeBar, AppCompatTextView minPriceValue, AppCompatTextView maxPriceValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.topFlow = topFlow;
        this.filterTitle1 = filterTitle1;
        this.filterTitle2 = filterTitle2;
        this.bottomFlow = bottomFlow;
        this.sortLabel = sortLabel;
        this.brandLabel = brandLabel;
        this.colorLabel = colorLabel;
        this.sizeLabel = sizeLabel;
        this.resetButton = resetButton;
        this.priceRangeBar = priceRangeBar;
        this.minPriceValue = minPriceValue;
        this.maxPriceValue = maxPriceValue;
    }

    /**
     * Takes no parent, unlike the fragment bindings here. The component comes from DataBindingUtil.getDefaultComponent().
     */
    public static DetailFilterBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The last parameter, despite its name, is passed on as the binding component; inflate() fills
     * it with the default component.
     */
    @Deprecated
    public static DetailFilterBottomSheetBinding inflateWithComponent(LayoutInflater inflater, Object rootContainer) {
        return (DetailFilterBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_detail_filter_bottom_sheet, null, false, rootContainer);
    }

}
