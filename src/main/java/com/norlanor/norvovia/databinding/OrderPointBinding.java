/*
 * Binds an order-point screen whose root is a SmartRefreshLayout in slot 0. Fourteen views,
 * covering level info, point values, the history header, divider lines and a RecyclerView, are
 * mapped by id to slots 1 to 14. All fifteen views are passed to PointHistoryBinding in the
 * superclass's parameter order, so this class keeps no view fields of its own. The binding cycle
 * only tracks one dirty flag, because no variables or observed fields exist.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderPointBinding extends PointHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The ids fill slots 1 to 14 in order, and slot 0 holds the root refresh layout, which is not
    // listed here.
    viewIdMap.put(R.id.lo_order_point_level_info, 1);
    viewIdMap.put(R.id.tv_order_point_my_level_title, 2);
    viewIdMap.put(R.id.tv_order_point_my_level_point, 3);
    viewIdMap.put(R.id.tv_order_point_next_level_guide_message, 4);
    viewIdMap.put(R.id.tv_order_point_title, 5);
    viewIdMap.put(R.id.tv_order_point_value, 6);
    viewIdMap.put(R.id.tv_order_point_last_two_years_price, 7);
    viewIdMap.put(R.id.v_order_point_guide_divider_line, 8);
    viewIdMap.put(R.id.tv_order_point_level_score_formula, 9);
    viewIdMap.put(R.id.tv_order_point_history_title, 10);
    viewIdMap.put(R.id.tv_order_point_one_week_expired_value, 11);
    viewIdMap.put(R.id.v_order_point_history_divider_line, 12);
    viewIdMap.put(R.id.lo_order_point_history_top_bar, 13);
    viewIdMap.put(R.id.recyclerView, 14);
  }

  // dirty flag
  private long dirtyFlags = -1;

  public OrderPointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots are needed, the highest index (14) plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
  }
  private OrderPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order. It begins with the top bar (13), the
    // level-info layout (1), the RecyclerView (14) and the root refresh layout (0), followed by
    // the text views and the two divider views, 8 and 12.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[12]
      );
    // refreshLayout is the superclass field that received bindings[0], so this clears the root's
    // tag.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // This binding uses only bit 0 of the flag. The initial value of -1 is replaced here, and
        // executeBindings later resets it to 0.
        dirtyFlags = 1;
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
