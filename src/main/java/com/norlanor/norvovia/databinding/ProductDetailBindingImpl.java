/*
 * Fills in a StoreDetailBinding for the product details activity layout, passing plain views and
 * two included layouts into the superclass constructor. mapBindings builds a 14-slot array: slot 0
 * is the root, 1 and 12 hold the included bindings, 2 to 11 hold the views from the id table, and
 * 13 is the column that hosts the includes. stateView and bottomBar are contained bindings:
 * invalidateAll, hasPendingBindings and executeBindings each pass through to both, so the children
 * are refreshed along with this binding.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_product_details.xml (root in slot 0). */
public class ProductDetailBindingImpl extends StoreDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 14 is the slot count and matches the count given to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The product info, plain or basic-line, scrolls with the tabs: both includes sit in the scroll view's column (slot 13).
    sIncludes.setIncludes(13,
        new String[] {"pay_product_info_item", "view_norvovia_basic_product_info"},
        new int[] {1, 12},
        new int[] {R.layout.pay_product_info_item, R.layout.view_norvovia_basic_product_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.followButton, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.prevImage, 5);
    sViewsWithIds.put(R.id.nextImage, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.thumbnailView, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.viewPager, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
  }

  // status
  private long mDirtyFlags = -1;

  public ProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The casts in the private constructor follow slot order 0 to 12. Slot 13 is only untagged and
    // is not passed on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.norlanor.norvovia.databinding.PayProductInfoItemBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (com.norlanor.norvovia.customview.StoreThumbnailView) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (com.norlanor.norvovia.customview.WrapContentViewPager) bindings[10]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[11]
        , (com.norlanor.norvovia.databinding.ProductDetailBinding) bindings[12]);
    this.rootLayout.setTag(null);
    ((android.view.View) bindings[13]).setTag(null);
    // setContainedBinding records this binding as their container, so a rebind that a child
    // requests is routed through this binding.
    setContainedBinding(this.stateView);
    setContainedBinding(this.bottomBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit this class sets. The children are invalidated too, so one call marks
      // the whole tree dirty.
      mDirtyFlags = 0x4L;
    }
    stateView.invalidateAll();
    bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first, then each child's, so a pending change in any
    // child makes the whole binding pending.
    if (stateView.hasPendingBindings()) {
      return true;
    }
    if (bottomBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views of this binding are updated here. executeBindingsOn then runs each child's
      // pending bindings, stateView before bottomBar.
      mDirtyFlags = 0;
    }
    executeBindingsOn(stateView);
    executeBindingsOn(bottomBar);
  }
}
