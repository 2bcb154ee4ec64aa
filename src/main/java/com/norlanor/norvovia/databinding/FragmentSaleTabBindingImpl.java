/*
 * Wires a fragment layout with two included layouts to SaleTabBinding. It holds a
 * SmartRefreshLayout root in slot 0, a ConstraintLayout in slot 1 holding a view_search_bar
 * include whose binding goes to slot 3, and a CoordinatorLayout in slot 2 holding a
 * content_shimmer_sale_ranking include whose binding goes to slot 4. The remaining views are found
 * by id in slots 5 to 21. The two child bindings are linked as contained bindings, and
 * invalidateAll, hasPendingBindings and executeBindings each pass through to both after handling
 * this binding's own flag.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSaleTabBindingImpl extends SaleTabBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final android.util.SparseIntArray viewIdMap;

  static {
    // Sized 22 to match the slot array. setIncludes(1, ...) states that the view in slot 1
    // contains an include of view_search_bar whose binding belongs in slot 3, so mapBindings
    // inflates a child binding there instead of storing a plain view.
    includedLayouts = new ViewDataBinding.IncludedLayouts(22);
    includedLayouts.setIncludes(1
        , new String[] {"view_search_bar"}
        , new int[] {3}
        , new int[] {com.norlanor.norvovia.R.layout.view_search_bar});
    // Same pattern for the view in slot 2, whose included layout's binding is stored in slot 4.
    includedLayouts.setIncludes(2
        , new String[] {"content_shimmer_sale_ranking"}
        , new int[] {4}
        , new int[] {com.norlanor.norvovia.R.layout.content_shimmer_sale_ranking});
    // Ids start at slot 5 because slots 0 to 4 are taken by the root, the two containers and the
    // two included bindings.
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(com.norlanor.norvovia.R.id.appBar, 5);
    viewIdMap.put(com.norlanor.norvovia.R.id.privateContainer, 6);
    viewIdMap.put(com.norlanor.norvovia.R.id.privateHeaderContainer, 7);
    viewIdMap.put(com.norlanor.norvovia.R.id.titlePrivate, 8);
    viewIdMap.put(com.norlanor.norvovia.R.id.descriptionPrivate, 9);
    viewIdMap.put(com.norlanor.norvovia.R.id.privateRemainingDays, 10);
    viewIdMap.put(com.norlanor.norvovia.R.id.labelRemainingDays, 11);
    viewIdMap.put(com.norlanor.norvovia.R.id.privateRemainingTime, 12);
    viewIdMap.put(com.norlanor.norvovia.R.id.privateRecyclerView, 13);
    viewIdMap.put(com.norlanor.norvovia.R.id.bannerContainer, 14);
    viewIdMap.put(com.norlanor.norvovia.R.id.banner, 15);
    viewIdMap.put(com.norlanor.norvovia.R.id.bannerIndicator, 16);
    viewIdMap.put(com.norlanor.norvovia.R.id.rankingContainer, 17);
    viewIdMap.put(com.norlanor.norvovia.R.id.titleRanking, 18);
    viewIdMap.put(com.norlanor.norvovia.R.id.rankingUpdatedDate, 19);
    viewIdMap.put(com.norlanor.norvovia.R.id.rankingUpdatedTime, 20);
    viewIdMap.put(com.norlanor.norvovia.R.id.rankingRecyclerView, 21);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentSaleTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots, numbered 0 to 21, covering every entry above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
  }
  private FragmentSaleTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two included bindings, which own dirty bits 0 and 1 in
    // the flag mapping below. Slot 4 is cast to VeilRecyclerBinding and slot 3 to
    // SearchBarBinding, so each cast must match the binding class of the layout registered for
    // that slot.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.kenilt.loopingviewpager.widget.LoopingViewPager) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (com.norlanor.norvovia.customview.BannerIndicatorView) bindings[16]
        , (com.norlanor.norvovia.databinding.VeilRecyclerBinding) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (com.norlanor.norvovia.databinding.SearchBarBinding) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        );
    // Registers the included binding with this one as its container, so a rebind it requests goes
    // through this binding.
    setContainedBinding(this.tabHeader);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2];
    this.coordinatorLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    // refreshLayout is slot 0, the root itself; like the two containers, its lookup tag is cleared
    // before setRootTag tags it with this binding.
    this.refreshLayout.setTag(null);
    setContainedBinding(this.floatingHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, this binding's own flag. Bits 0 and 1 are left clear because each included
        // binding is invalidated directly on the next two lines.
        mDirtyFlags = 0x4L;
    }
    floatingHeader.invalidateAll();
    tabHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are checked first, then each child. For example, after only
    // tabHeader.invalidateAll(), mDirtyFlags is 0 but the tabHeader check returns true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (floatingHeader.hasPendingBindings()) {
        return true;
    }
    if (tabHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears this binding's flags, then runs each included binding's pending work, so one pass
    // from here also brings both children up to date.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(floatingHeader);
    executeBindingsOn(tabHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): floatingHeader
      flag 1 (0x2L): tabHeader
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id: the layout declares no variables.
    return false;
  }

  /**
   * Never reports a change, so the local field slots never trigger a rebind by themselves.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
