/*
 * Binds a single-root store ranking item layout to the eight child views that
 * ItemStoreRankingBinding exposes, plus the root ConstraintLayout kept here, without any variables
 * or observed fields. Construction maps the views into a nine-slot array, clears the root's tag,
 * tags the root and marks the binding dirty. Afterwards, the binding-pass methods share only
 * mDirtyFlags under the object's lock.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ProductRankItemBinding extends ItemStoreRankingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 come from these ids and slot 0 is the root. For example, R.id.rank is slot 1,
     * which is cast to AppCompatTextView and passed as the fourth view to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.rankingFluctuation, 2);
        sViewsWithIds.put(R.id.storeName, 3);
        sViewsWithIds.put(R.id.favorite, 4);
        sViewsWithIds.put(R.id.labelNew, 5);
        sViewsWithIds.put(R.id.notice, 6);
        sViewsWithIds.put(R.id.tags, 7);
        sViewsWithIds.put(R.id.representativeProducts, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProductRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, one for each index 0 to 8 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProductRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.norlanor.norvovia.customview.RankingFluctuationView) bindings[2]
            , (com.norlanor.norvovia.customview.RepresentativeProductsView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag to 0x1 under the lock, then requests a rebind outside it, so
        // hasPendingBindings turns true before the pass is scheduled.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Nothing is copied into the views; the pass only zeroes the flag that invalidateAll
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * No variables exist for this binding, so every id gets false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
