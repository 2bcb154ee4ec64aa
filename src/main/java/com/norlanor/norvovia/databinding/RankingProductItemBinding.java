/*
 * Concrete binding for a ranking product row: it maps the root ConstraintLayout and sixteen views
 * by id out of the inflated tree and passes the sixteen to SaleRankingItemBinding in that
 * constructor's parameter order. It declares no variables and observes no fields, so a rebind only
 * clears mDirtyFlags, which invalidateAll sets to 1.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.RankingFluctuationView;

public class RankingProductItemBinding extends SaleRankingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot in the bindings array, 1 through 16; slot 0 stays for the
        // root, which is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.rank, 2);
        sViewsWithIds.put(R.id.rankingFluctuation, 3);
        sViewsWithIds.put(R.id.saleStatus, 4);
        sViewsWithIds.put(R.id.storeName, 5);
        sViewsWithIds.put(R.id.productName, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.priceUnit, 8);
        sViewsWithIds.put(R.id.prevPrice, 9);
        sViewsWithIds.put(R.id.discountRateContainer, 10);
        sViewsWithIds.put(R.id.discountRate, 11);
        sViewsWithIds.put(R.id.ratingContainer, 12);
        sViewsWithIds.put(R.id.rating, 13);
        sViewsWithIds.put(R.id.ratingText, 14);
        sViewsWithIds.put(R.id.ratingCount, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public RankingProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root in slot 0 and the sixteen id-mapped views in slots 1 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RankingProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read out of order to match the superclass parameters: R.id.discountRate
        // sits in slot 11 and is passed first, then R.id.discountRateContainer from slot 10 and
        // R.id.divider from slot 16. Changing an id's slot in sViewsWithIds means changing its
        // index here too, or the cast fails or a view lands in the wrong field.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[16]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (RankingFluctuationView) bindings[3]
                , (AppCompatRatingBar) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Removes the binding tag from the root after mapping; setRootTag then records this
        // binding on it.
        this.mRoot.setTag(null);


        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
