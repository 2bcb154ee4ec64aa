/*
 * Binds a product-detail view and passes its views to ProductDetailBinding. A ConstraintLayout
 * root holds a LinearLayoutCompat with four highlight-box includes, plus an image pager with
 * indicator, model and fit controls, four radio buttons, store, name, price and sold-out texts, a
 * rating block, delivery texts, a coupon container and point texts. The four include bindings are
 * registered as children. executeBindings, hasPendingBindings and invalidateAll each handle this
 * binding's flag and then visit firstItem, secondItem, thirdItem and fourthItem in that order.
 * Four observed fields are declared, yet no variable or field change is accepted.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductPriceTextView;

import me.relex.circleindicator.CircleIndicator3;

public class ViewNorvoviaBasicProductInfoBindingImpl extends ProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are forty-four slots: slot 0 is the root, slot 1 the LinearLayoutCompat that hosts
        // the includes, slots 2 to 5 the four include bindings, and slots 6 to 43 the views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // The first argument is the slot of the parent view, 1, not 0. All four entries reuse the
        // same layout, and their bindings land in slots 2, 3, 4 and 5 in that order.
        sIncludes.setIncludes(1, new String[]{"view_highlight_box", "view_highlight_box", "view_highlight_box", "view_highlight_box"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.view_highlight_box, R.layout.view_highlight_box, R.layout.view_highlight_box, R.layout.view_highlight_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productMainInfo, 6);
        sViewsWithIds.put(R.id.imageViewPager, 7);
        sViewsWithIds.put(R.id.controlLinearLayout, 8);
        sViewsWithIds.put(R.id.changeModelImageView, 9);
        sViewsWithIds.put(R.id.changeModelTextView, 10);
        sViewsWithIds.put(R.id.fitChangeImageView, 11);
        sViewsWithIds.put(R.id.fitChangeTextView, 12);
        sViewsWithIds.put(R.id.playIcon, 13);
        sViewsWithIds.put(R.id.captionModelTextView, 14);
        sViewsWithIds.put(R.id.indicator, 15);
        sViewsWithIds.put(R.id.radioGroup, 16);
        sViewsWithIds.put(R.id.radioButton1, 17);
        sViewsWithIds.put(R.id.radioButton2, 18);
        sViewsWithIds.put(R.id.radioButton3, 19);
        sViewsWithIds.put(R.id.radioButton4, 20);
        sViewsWithIds.put(R.id.storeName, 21);
        sViewsWithIds.put(R.id.productName, 22);
        sViewsWithIds.put(R.id.discountRate, 23);
        sViewsWithIds.put(R.id.percentUnit, 24);
        sViewsWithIds.put(R.id.price, 25);
        sViewsWithIds.put(R.id.prevPrice, 26);
        sViewsWithIds.put(R.id.soldOutMessage, 27);
        sViewsWithIds.put(R.id.reviewContainer, 28);
        sViewsWithIds.put(R.id.rating, 29);
        sViewsWithIds.put(R.id.ratingText, 30);
        sViewsWithIds.put(R.id.totalReviews, 31);
        sViewsWithIds.put(R.id.productSubInfo, 32);
        sViewsWithIds.put(R.id.v_end_price_info, 33);
        sViewsWithIds.put(R.id.couponDownloadContainer, 34);
        sViewsWithIds.put(R.id.deliveryTitle, 35);
        sViewsWithIds.put(R.id.deliveryFree, 36);
        sViewsWithIds.put(R.id.deliveryStatus, 37);
        sViewsWithIds.put(R.id.deliveryDescription, 38);
        sViewsWithIds.put(R.id.tv_point_title, 39);
        sViewsWithIds.put(R.id.guideLine, 40);
        sViewsWithIds.put(R.id.point, 41);
        sViewsWithIds.put(R.id.level, 42);
        sViewsWithIds.put(R.id.pointInfo, 43);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    private long mDirtyFlags;

    public ViewNorvoviaBasicProductInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private ViewNorvoviaBasicProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 counts observed local fields, which take bits 0 to 3 of mDirtyFlags, so
        // invalidateAll sets bit 4 (0x10). Arguments follow the superclass constructor order: the
        // root from slot 0 is fourth and the include bindings are fifteenth to eighteenth.
        super(bindingComponent, root, 4
                , (AppCompatTextView) bindings[14]
                , (AppCompatImageView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (LinearLayoutCompat) bindings[8]
                , (ConstraintLayout) bindings[34]
                , (AppCompatTextView) bindings[38]
                , (AppCompatTextView) bindings[36]
                , (AppCompatTextView) bindings[37]
                , (AppCompatTextView) bindings[35]
                , (AppCompatTextView) bindings[23]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (Guideline) bindings[40]
                , (ConstraintImageTextBinding) bindings[2]
                , (ConstraintImageTextBinding) bindings[3]
                , (ConstraintImageTextBinding) bindings[4]
                , (ConstraintImageTextBinding) bindings[5]
                , (ViewPager2) bindings[7]
                , (CircleIndicator3) bindings[15]
                , (AppCompatTextView) bindings[42]
                , (AppCompatTextView) bindings[24]
                , (AppCompatImageView) bindings[13]
                , (AppCompatTextView) bindings[41]
                , (AppCompatImageView) bindings[43]
                , (AppCompatTextView) bindings[26]
                , (ProductPriceTextView) bindings[25]
                , (ConstraintLayout) bindings[6]
                , (AppCompatTextView) bindings[22]
                , (ConstraintLayout) bindings[32]
                , (RadioButton) bindings[17]
                , (RadioButton) bindings[18]
                , (RadioButton) bindings[19]
                , (RadioButton) bindings[20]
                , (RadioGroup) bindings[16]
                , (AppCompatRatingBar) bindings[29]
                , (AppCompatTextView) bindings[30]
                , (ConstraintLayout) bindings[28]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[31]
                , (AppCompatTextView) bindings[39]
                , (View) bindings[33]
        );
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Each include is registered after super has assigned it, which makes the four child
        // bindings rebind under this one.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        // mboundView0 holds the LinearLayoutCompat at slot 1, the parent of the includes, not the
        // root at slot 0.
        this.mboundView0 = (LinearLayoutCompat) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Children run in declared order after this binding's flag is cleared, and each does
        // nothing unless it has pending work of its own.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fourthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first child that reports pending work, so later children are not
        // asked.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        // Each child gets its own dirty state, and requestRebind then schedules one pass for this
        // binding, whose executeBindings reaches the children.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
