package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductPriceTextView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Binds the product-info layout. An id table decides which slot of the bindings array each view
 * lands in, and the private constructor hands those slots to PayProductInfoItemBinding in its
 * parameter order.
 */
public class PayProductInfoItemBindingImpl extends PayProductInfoItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. The slot numbers must match the indexes
     * cast in the private constructor; for example, R.id.price goes to slot 8, which is cast to
     * ProductPriceTextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.productMainInfo, 1);
        sViewsWithIds.put(R.id.imageViewPager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.storeName, 4);
        sViewsWithIds.put(R.id.productName, 5);
        sViewsWithIds.put(R.id.discountRate, 6);
        sViewsWithIds.put(R.id.percentUnit, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.prevPrice, 9);
        sViewsWithIds.put(R.id.soldOutMessage, 10);
        sViewsWithIds.put(R.id.reviewContainer, 11);
        sViewsWithIds.put(R.id.rating, 12);
        sViewsWithIds.put(R.id.ratingText, 13);
        sViewsWithIds.put(R.id.totalReviews, 14);
        sViewsWithIds.put(R.id.productSubInfo, 15);
        sViewsWithIds.put(R.id.v_end_price_info, 16);
        sViewsWithIds.put(R.id.couponDownloadContainer, 17);
        sViewsWithIds.put(R.id.deliveryTitle, 18);
        sViewsWithIds.put(R.id.deliveryFree, 19);
        sViewsWithIds.put(R.id.deliveryStatus, 20);
        sViewsWithIds.put(R.id.deliveryDescription, 21);
        sViewsWithIds.put(R.id.tv_point_title, 22);
        sViewsWithIds.put(R.id.guideLine, 23);
        sViewsWithIds.put(R.id.point, 24);
        sViewsWithIds.put(R.id.level, 25);
        sViewsWithIds.put(R.id.pointInfo, 26);
    }

    /**
     * A field initializer runs only after the super constructor returns, so an hasPendingBindings() call made from
     * inside super(...) would still read 0 here, not -1.
     */
    private long mDirtyFlags = -1;

    public PayProductInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the array length. The id table fills slots 1 to 26 and slot 0 is cast without an
        // id entry, so a new view needs both a new put() and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private PayProductInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the widget in the layout and with the base constructor
        // parameter in the same position. A wrong widget type throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[17]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[6]
                , (Guideline) bindings[23]
                , (ViewPager2) bindings[2]
                , (CircleIndicator3) bindings[3]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[24]
                , (AppCompatImageView) bindings[26]
                , (AppCompatTextView) bindings[9]
                , (ProductPriceTextView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[15]
                , (AppCompatRatingBar) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (ConstraintLayout) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[22]
                , (View) bindings[16]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is set and requestRebind() is called only after every field of this object
        // has been assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of mDirtyFlags holds this object's lock, so a value written by executeBindings()
        // or invalidateAll() on one thread is seen by hasPendingBindings() on another.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Both the initial -1 and the 0x1 set by invalidateAll()
            // return true until executeBindings() sets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, so any other set bits are dropped and only bit 0
            // remains.
            mDirtyFlags = 0x1L;
        }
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
