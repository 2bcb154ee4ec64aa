/*
 * Wires the store-detail search screen's inflated views into typed fields and tracks whether a
 * rebind is due, with no data variables of its own. The public constructor maps the root and
 * thirteen id-tagged views into a 14-slot array. The private constructor casts those thirteen
 * views into the base class and keeps the root ConstraintLayout for itself. invalidateAll sets a
 * dirty bit and asks for a rebind, hasPendingBindings reports that bit, and executeBindings only
 * clears it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ActivityStoreDetailBindingImpl extends NorvoviaSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each tagged view id to its slot in the bindings array; slot 0 belongs to the root, so
    // these slots run from 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_search_view_background, 1);
    sViewsWithIds.put(R.id.searchView, 2);
    sViewsWithIds.put(R.id.tv_product_search, 3);
    sViewsWithIds.put(R.id.v_search_view_end_line, 4);
    sViewsWithIds.put(R.id.filterItemView, 5);
    sViewsWithIds.put(R.id.sort, 6);
    sViewsWithIds.put(R.id.v_search_setting_bar_end_line, 7);
    sViewsWithIds.put(R.id.productSearchGuideContainer, 8);
    sViewsWithIds.put(R.id.tab, 9);
    sViewsWithIds.put(R.id.v_product_search_word_guide_start_line, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
    sViewsWithIds.put(R.id.productRecyclerView, 12);
    sViewsWithIds.put(R.id.emptyView, 13);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

  /**
   * Starts with all bits set (-1L), so the binding already counts as pending before the
   * constructor's invalidateAll narrows it to one bit.
   */
  private long mDirtyFlags = -1L;

  public ActivityStoreDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots are the root at 0 plus the thirteen mapped ids; sIncludes is null because no child
    // bindings are included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow NorvoviaSearchBinding's parameter order, not slot order: slot 13 comes first
    // and slot 11 comes last. Each cast must match the widget type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[13]
        , (com.norlanor.norvovia.customview.FilterItemView) bindings[5]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.SearchView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
    this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the inflated root view carried, and setRootTag then links the root view back
    // to this binding.
    this.rootLayout5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag bit sits just above the local field count given to super: 0 fields here, so 1
        // << 0 = 0x1.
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
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
