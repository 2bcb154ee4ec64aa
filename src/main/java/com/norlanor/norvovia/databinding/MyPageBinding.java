/*
 * Binds a large page layout rooted at a SmartRefreshLayout that wraps a NestedScrollView, with 72
 * id-tagged views. These cover a profile area, point and coupon counters, order status counts,
 * collection shortcuts, customer-service links and two product lists. Construction walks the view
 * tree once through mapBindings, hands every view to the superclass constructor, clears the
 * refresh layout's tag, tags the root with this binding and schedules the first rebind. No
 * variables or observable fields are declared, so executeBindings writes nothing to these views
 * and only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

/**
 * Keeps no root container field of its own, because slot 0 is the SmartRefreshLayout that the
 * superclass stores as refreshLayout.
 */
public class MyPageBinding extends MyNorvoviaFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 72 in id order, with no gaps and no includes, which is why
        // sIncludes is null. Any id added to the layout needs its own slot here and a matching
        // cast in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.topContainer, 2);
        sViewsWithIds.put(R.id.genderSettingTextView, 3);
        sViewsWithIds.put(R.id.alarms, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.profileContainer, 6);
        sViewsWithIds.put(R.id.profileContainerVerticalDivider, 7);
        sViewsWithIds.put(R.id.profileContainerHorizontalDivider, 8);
        sViewsWithIds.put(R.id.levelBackground, 9);
        sViewsWithIds.put(R.id.level, 10);
        sViewsWithIds.put(R.id.levelDescription, 11);
        sViewsWithIds.put(R.id.loggedOutMessage, 12);
        sViewsWithIds.put(R.id.loggedInMessageContainer, 13);
        sViewsWithIds.put(R.id.email, 14);
        sViewsWithIds.put(R.id.editProfile, 15);
        sViewsWithIds.put(R.id.pointTitle, 16);
        sViewsWithIds.put(R.id.point, 17);
        sViewsWithIds.put(R.id.couponTitle, 18);
        sViewsWithIds.put(R.id.couponCount, 19);
        sViewsWithIds.put(R.id.pointClickArea, 20);
        sViewsWithIds.put(R.id.couponClickArea, 21);
        sViewsWithIds.put(R.id.ordersContainer, 22);
        sViewsWithIds.put(R.id.orderHistoryTitleContainer, 23);
        sViewsWithIds.put(R.id.orderHistoryTitle, 24);
        sViewsWithIds.put(R.id.payContainer, 25);
        sViewsWithIds.put(R.id.payTitle, 26);
        sViewsWithIds.put(R.id.pay, 27);
        sViewsWithIds.put(R.id.shipWaitContainer, 28);
        sViewsWithIds.put(R.id.shipWaitTitle, 29);
        sViewsWithIds.put(R.id.shipWait, 30);
        sViewsWithIds.put(R.id.shipIngContainer, 31);
        sViewsWithIds.put(R.id.shipIngTitle, 32);
        sViewsWithIds.put(R.id.shipIng, 33);
        sViewsWithIds.put(R.id.shipDoneContainer, 34);
        sViewsWithIds.put(R.id.shipDoneTitle, 35);
        sViewsWithIds.put(R.id.shipDone, 36);
        sViewsWithIds.put(R.id.claimContainer, 37);
        sViewsWithIds.put(R.id.claimTitle, 38);
        sViewsWithIds.put(R.id.claim, 39);
        sViewsWithIds.put(R.id.myCollectionContainer, 40);
        sViewsWithIds.put(R.id.myCollectionTitle, 41);
        sViewsWithIds.put(R.id.basketContainer, 42);
        sViewsWithIds.put(R.id.basketBackground, 43);
        sViewsWithIds.put(R.id.basketImage, 44);
        sViewsWithIds.put(R.id.basketTitle, 45);
        sViewsWithIds.put(R.id.basketCount, 46);
        sViewsWithIds.put(R.id.coordiContainer, 47);
        sViewsWithIds.put(R.id.coordiBackground, 48);
        sViewsWithIds.put(R.id.coordiImage, 49);
        sViewsWithIds.put(R.id.coordiTitle, 50);
        sViewsWithIds.put(R.id.coordiCount, 51);
        sViewsWithIds.put(R.id.favoritesContainer, 52);
        sViewsWithIds.put(R.id.favoritesBackground, 53);
        sViewsWithIds.put(R.id.favoritesImage, 54);
        sViewsWithIds.put(R.id.favoritesTitle, 55);
        sViewsWithIds.put(R.id.favoritesCount, 56);
        sViewsWithIds.put(R.id.customerContainer, 57);
        sViewsWithIds.put(R.id.myProductQnAContainer, 58);
        sViewsWithIds.put(R.id.myProductQnALabel, 59);
        sViewsWithIds.put(R.id.myProductQnABadge, 60);
        sViewsWithIds.put(R.id.myOrderQnATextView, 61);
        sViewsWithIds.put(R.id.myOrderQnALabel, 62);
        sViewsWithIds.put(R.id.orderQuestionBadge, 63);
        sViewsWithIds.put(R.id.myReviewsTextView, 64);
        sViewsWithIds.put(R.id.contactUsTextView, 65);
        sViewsWithIds.put(R.id.pinContainer, 66);
        sViewsWithIds.put(R.id.pinTitle, 67);
        sViewsWithIds.put(R.id.pinRecyclerView, 68);
        sViewsWithIds.put(R.id.pinEmptyView, 69);
        sViewsWithIds.put(R.id.recentlyProductsContainer, 70);
        sViewsWithIds.put(R.id.recentProductsTitle, 71);
        sViewsWithIds.put(R.id.recentProductsRecyclerView, 72);
    }


    /**
     * -1L has every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings, even before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
    public MyPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 73 is the slot count: slot 0 for the root plus the highest id slot, 72
        // (recentProductsRecyclerView). The count must be at least the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private MyPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. alarms (slot 4) and
        // badge (slot 5) come first, basketBackground (slot 43) third, and the list ends with
        // topContainer (slot 2) as a plain View. Each cast must match the view class used in the
        // layout for that id, or construction fails with ClassCastException. For example,
        // pinRecyclerView (68) and recentProductsRecyclerView (72) are ProductRecyclerView, and
        // scrollView (1) is a NestedScrollView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.view.View) bindings[2]
            );
        // Clears the tag left on the root SmartRefreshLayout by mapping, before setRootTag claims
        // the root for this binding.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings happens
        // later rather than inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched inside synchronized(this), so invalidateAll,
        // hasPendingBindings and executeBindings always see a consistent value. 0x1 is the only
        // bit this binding sets.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from this binding's flags alone, since it has no child bindings to
        // ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here. Afterwards, hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is given 0 local fields, so no observed field can change and nothing is ever
    // reported.
    return false;
  }
}
