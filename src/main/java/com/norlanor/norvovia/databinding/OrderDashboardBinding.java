/*
 * Connects a screen's views to its base binding, including a nested binding for an included
 * layout, and keeps the update passes of both bindings in step. mapBindings fills twelve slots
 * using both the include table and the id table. The constructor passes the slots on, registers
 * the nested binding as contained, and schedules a first pass. Each later pass clears this
 * binding's flag and then runs the nested binding's work, and both the pending check and
 * invalidation cover the two bindings.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDashboardBinding extends StoreListBinding {
  /**
   * Twelve slots, the same count that is passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
  static {
    // The view in slot 1 holds one include of content_order_dashboard, and the include's binding
    // lands in slot 2. So objs[2] is a binding object, not a view.
    sIncludes.setIncludes(1, new String[] {"content_order_dashboard"},
          new int[] {2}, new int[] {R.layout.content_order_dashboard});  }

  private static final SparseIntArray sViewsWithIds;

  static {
    // Plain views take slots 3 to 11; slots 0 to 2 belong to the root, the container and the
    // include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.filterContainer, 5);
    sViewsWithIds.put(R.id.period, 6);
    sViewsWithIds.put(R.id.sort, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.emptyView, 9);
    sViewsWithIds.put(R.id.emptyIcon, 10);
    sViewsWithIds.put(R.id.emptyMessage, 11);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ConstraintLayout containerLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public OrderDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 = root + container + include + nine ids. Changing either table means changing this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs after this binding's own flag is cleared, so a single pass also brings the included
    // layout up to date.
    executeBindingsOn(headerLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts too, so callers see the include's updates as
    // outstanding.
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks this binding dirty.
      mDirtyFlags = 2L;
    }
    // Passes the full invalidation on to the included binding, so both rebind on the next pass.
    headerLayout.invalidateAll();
    requestRebind();
  }

  @UiThread
  private OrderDashboardBinding(DataBindingComponent element, View root,
      Object[] objs) {
    // The 1 is the local field count given to the base. The casts follow the tables: for example,
    // objs[2] is the included binding and objs[3] is the toolbar.
    super(element, root, 1
        , (PriceInfoBinding) objs[2]
        , (AppCompatImageView) objs[10]
        , (AppCompatTextView) objs[11]
        , (ConstraintLayout) objs[9]
        , (ConstraintLayout) objs[5]
        , (AppCompatTextView) objs[6]
        , (RecyclerView) objs[8]
        , (SmartRefreshLayout) objs[4]
        , (AppCompatTextView) objs[7]
        , (CenteredTitleToolbar) objs[3]
        );
    // start initialize views
    setContainedBinding(this.headerLayout);
    this.rootLayout = (ConstraintLayout) objs[0];
    // Clears the mapping tags on the root and on the container that holds the include.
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
