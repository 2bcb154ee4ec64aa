/*
 * Binds a single-root review satisfaction layout to the 51 child views that ReviewSummaryBinding
 * exposes, plus the root ConstraintLayout kept here, without any variables or observed fields. The
 * public constructor has mapBindings fill a 52-slot array from the root. The private one casts the
 * slots, clears the root's tag, tags the root and marks the binding dirty. mDirtyFlags, guarded by
 * the object's lock, is the only state that invalidateAll, hasPendingBindings and executeBindings
 * share.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OverallSatisfactionItemBindingImpl extends ReviewSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 51 view ids to slots 1 to 51; slot 0 is the root, found by its tag. The size, color and
     * shipping detail rows come in triples of label, progress bar and value text. For example,
     * fineSize, fineSizeProgress and fineSizeProgressText sit at 16, 17 and 18, which the
     * constructor casts to TextView, ProgressBar and TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.totalReviews, 1);
        sViewsWithIds.put(R.id.rating, 2);
        sViewsWithIds.put(R.id.overallEmptyView, 3);
        sViewsWithIds.put(R.id.ratingText, 4);
        sViewsWithIds.put(R.id.reviewContainer, 5);
        sViewsWithIds.put(R.id.labelSize, 6);
        sViewsWithIds.put(R.id.bestSize, 7);
        sViewsWithIds.put(R.id.v_size_item_divider_line, 8);
        sViewsWithIds.put(R.id.labelColor, 9);
        sViewsWithIds.put(R.id.bestColor, 10);
        sViewsWithIds.put(R.id.v_color_item_divider_line, 11);
        sViewsWithIds.put(R.id.labelShipping, 12);
        sViewsWithIds.put(R.id.bestShipping, 13);
        sViewsWithIds.put(R.id.v_overall_satisfaction_learn_more_background, 14);
        sViewsWithIds.put(R.id.tv_satisfaction_size_detail_item, 15);
        sViewsWithIds.put(R.id.fineSize, 16);
        sViewsWithIds.put(R.id.fineSizeProgress, 17);
        sViewsWithIds.put(R.id.fineSizeProgressText, 18);
        sViewsWithIds.put(R.id.bigSize, 19);
        sViewsWithIds.put(R.id.bigSizeProgress, 20);
        sViewsWithIds.put(R.id.bigSizeProgressText, 21);
        sViewsWithIds.put(R.id.smallSize, 22);
        sViewsWithIds.put(R.id.smallSizeProgress, 23);
        sViewsWithIds.put(R.id.smallSizeProgressText, 24);
        sViewsWithIds.put(R.id.v_satisfaction_size_divider_line, 25);
        sViewsWithIds.put(R.id.tv_satisfaction_color_detail_item, 26);
        sViewsWithIds.put(R.id.sameColor, 27);
        sViewsWithIds.put(R.id.sameColorProgress, 28);
        sViewsWithIds.put(R.id.sameColorProgressText, 29);
        sViewsWithIds.put(R.id.similarColor, 30);
        sViewsWithIds.put(R.id.similarColorProgress, 31);
        sViewsWithIds.put(R.id.similarColorProgressText, 32);
        sViewsWithIds.put(R.id.differentColor, 33);
        sViewsWithIds.put(R.id.differentColorProgress, 34);
        sViewsWithIds.put(R.id.differentColorProgressText, 35);
        sViewsWithIds.put(R.id.v_satisfaction_color_divider_line, 36);
        sViewsWithIds.put(R.id.tv_satisfaction_shipping_detail_item, 37);
        sViewsWithIds.put(R.id.fastShipping, 38);
        sViewsWithIds.put(R.id.fastShippingProgress, 39);
        sViewsWithIds.put(R.id.fastShippingProgressText, 40);
        sViewsWithIds.put(R.id.fineShipping, 41);
        sViewsWithIds.put(R.id.fineShippingProgress, 42);
        sViewsWithIds.put(R.id.fineShippingProgressText, 43);
        sViewsWithIds.put(R.id.slowShipping, 44);
        sViewsWithIds.put(R.id.slowShippingProgress, 45);
        sViewsWithIds.put(R.id.slowShippingProgressText, 46);
        sViewsWithIds.put(R.id.v_satisfaction_shipping_divider_line, 47);
        sViewsWithIds.put(R.id.viewAllSummaries, 48);
        sViewsWithIds.put(R.id.viewAll, 49);
        sViewsWithIds.put(R.id.iv_detail_view_status, 50);
        sViewsWithIds.put(R.id.group_learn_more_all, 51);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OverallSatisfactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 52 slots cover indices 0 to 51; moving an id to slot 52 or higher would need a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private OverallSatisfactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, which differs from slot
        // order. Many arguments share the TextView or ProgressBar type, so a mismatched slot still
        // compiles and shows up only as data in the wrong view. The 0 is the count of observed
        // fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            );
        // Only slot 0 carries a layout tag, so it is the only view whose tag is cleared; views
        // found by id keep theirs.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets one dirty bit under the lock before requestRebind schedules the pass, so a
        // hasPendingBindings call in between already sees work pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronizes with invalidateAll and executeBindings, which write the same flag; any
        // nonzero value counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        // The flag starts all-ones and is set to 0x1 by invalidateAll in the constructor; only
        // this method brings it to 0, and it binds nothing into the views.
        synchronized(this) {
            // Clears every flag, so hasPendingBindings() reports false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * No variable belongs to this binding, so every id returns false and no state changes.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * With zero local fields nothing is observed, so this never asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
