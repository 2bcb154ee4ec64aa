/*
 * Binds the product info layout: a ScrollView root with a web view area, a "view all" row, four
 * info sections, and three product list groups, 30 views in all, each found by id. There are no
 * variables or observable fields, so views are mapped once and a rebind only clears the dirty
 * flag. The constructor fills a 31-slot array and passes the 30 typed views to the parent in the
 * parent's parameter order. It keeps the root ScrollView in this class.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.norlanor.norvovia.customview.TouchWebView;

public class FragmentProductInfoBindingImpl extends FragmentProductInfoBinding {

    /**
     * There are no includes, so every slot past 0 comes from the id map below.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.webViewContainer, 1);
        viewsWithIds.put(R.id.webView, 2);
        viewsWithIds.put(R.id.viewAll, 3);
        viewsWithIds.put(R.id.viewAllText, 4);
        viewsWithIds.put(R.id.viewAllArrow, 5);
        // Each info section takes four consecutive slots: title, visibility image, divider and
        // container. This one uses slots 6 to 9.
        viewsWithIds.put(R.id.companyInfoTitle, 6);
        viewsWithIds.put(R.id.companyInfoVisibilityGuideImageView, 7);
        viewsWithIds.put(R.id.companyInfoDivider, 8);
        viewsWithIds.put(R.id.companyInfoContainer, 9);
        viewsWithIds.put(R.id.productNoticeInfoTitle, 10);
        viewsWithIds.put(R.id.productNoticeInfoVisibilityImageView, 11);
        viewsWithIds.put(R.id.productNoticeInfoDivider, 12);
        viewsWithIds.put(R.id.productNoticeInfoContainer, 13);
        viewsWithIds.put(R.id.deliveryInfoTitle, 14);
        viewsWithIds.put(R.id.deliveryInfoVisibilityImageView, 15);
        viewsWithIds.put(R.id.deliveryInfoDivider, 16);
        viewsWithIds.put(R.id.deliveryInfoContainer, 17);
        viewsWithIds.put(R.id.changeInfoTitle, 18);
        viewsWithIds.put(R.id.changeInfoVisibilityImageView, 19);
        viewsWithIds.put(R.id.changeInfoDivider, 20);
        viewsWithIds.put(R.id.changeInfoContainer, 21);
        // Each product list group takes three consecutive slots: container, title and recycler
        // view. This one uses slots 22 to 24.
        viewsWithIds.put(R.id.similarProductsContainer, 22);
        viewsWithIds.put(R.id.similarProductsTitle, 23);
        viewsWithIds.put(R.id.similarProductsRecyclerView, 24);
        viewsWithIds.put(R.id.matchingProductsContainer, 25);
        viewsWithIds.put(R.id.matchingProductsTitle, 26);
        viewsWithIds.put(R.id.matchingProductsRecyclerView, 27);
        viewsWithIds.put(R.id.clickedTogetherProductsContainer, 28);
        viewsWithIds.put(R.id.clickTogetherProductsTitle, 29);
        viewsWithIds.put(R.id.clickTogetherProductsRecyclerView, 30);
    }
    // views
    private final ScrollView rootScrollView;
    private long dirtyFlags = -1L;

    public FragmentProductInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 is root slot 0 plus the 30 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includes, viewsWithIds));
    }
    private FragmentProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the change
        // info section comes first as container 21, divider 20, title 18 and image 19. Many slots
        // share a type (View, LinearLayout, AppCompatTextView), so a wrong index still casts and
        // then wires the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[21]
            , (View) bindings[20]
            , (AppCompatTextView) bindings[18]
            , (AppCompatImageView) bindings[19]
            , (ProductRecyclerView) bindings[30]
            , (AppCompatTextView) bindings[29]
            , (ConstraintLayout) bindings[28]
            , (LinearLayout) bindings[9]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[17]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (ConstraintLayout) bindings[25]
            , (ProductRecyclerView) bindings[27]
            , (AppCompatTextView) bindings[26]
            , (LinearLayout) bindings[13]
            , (View) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (ConstraintLayout) bindings[22]
            , (ProductRecyclerView) bindings[24]
            , (AppCompatTextView) bindings[23]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (TouchWebView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // The root ScrollView is held in this class rather than the parent. Its layout tag is
        // cleared once mapping is done.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no tracked fields.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
