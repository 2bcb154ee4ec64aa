/*
 * Connects a grid screen's views to its base binding, including a nested binding for an included
 * layout, and keeps the update passes of both bindings in step. mapBindings fills seven slots from
 * the include table and the id table. The constructor passes the slots on, registers the nested
 * binding as contained, and schedules a first pass. Later passes clear this binding's flag and
 * then run the nested binding's work, and the pending check and invalidation also reach it.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.ProductRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductGridBinding extends ActivityRecentlyViewedProductsBinding {
  /**
   * Seven slots, the same count that is passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  static {
    // The view in slot 1 holds one include of content_shimmer_product_for_grid, and that include's
    // binding lands in slot 2, so objs[2] is a binding object.
    sIncludes.setIncludes(1, new String[] {"content_shimmer_product_for_grid"},
          new int[] {2}, new int[] {R.layout.content_shimmer_product_for_grid});  }

  private static final SparseIntArray sViewsWithIds;

  static {
    // Plain views take slots 3 to 6 after the root, the container and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.productRecyclerView, 5);
    sViewsWithIds.put(R.id.emptyView, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ConstraintLayout containerLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ProductGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 = root + container + include + four ids. Changing either table means changing this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs after this binding's flag is cleared, so one pass also updates the included layout.
    executeBindingsOn(searchLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here too.
    if (searchLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // Passes the full invalidation on, so the included layout also rebinds on the next pass.
    searchLayout.invalidateAll();
    requestRebind();
  }

  @UiThread
  private ProductGridBinding(DataBindingComponent element, View root,
      Object[] objs) {
    // The 1 is the local field count for the base. objs[2] is the included binding, and the
    // remaining casts follow the id table, for example objs[5] is the product list.
    super(element, root, 1
        , (VeilFrameBinding) objs[2]
        , (AppCompatTextView) objs[6]
        , (ProductRecyclerView) objs[5]
        , (SmartRefreshLayout) objs[4]
        , (CenteredTitleToolbar) objs[3]
        );
    // start initialize views
    setContainedBinding(this.searchLayout);
    this.rootLayout = (ConstraintLayout) objs[0];
    // Clears the mapping tags on the root and on the container of the include.
    this.rootLayout.setTag(null);
    this.containerLayout = (ConstraintLayout) objs[1];
    this.containerLayout.setTag(null);
    // end initialize views

    setRootTag(root);

    // Schedules the first pass, which also reaches the included binding.
    invalidateAll();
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
