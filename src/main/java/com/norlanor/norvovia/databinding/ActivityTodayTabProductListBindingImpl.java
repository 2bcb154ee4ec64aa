/*
 * Connects the views of a list screen that has a toolbar, a refreshable list area, a filter list
 * and two included layouts. The public constructor has mapBindings walk the root view into an
 * eleven-slot array. The private constructor casts each slot to the type the superclass expects,
 * and invalidateAll then marks the binding dirty. Each invalidation, pending check and execution
 * is handled for this binding's own flag first and then passed to the two included bindings,
 * header and textItemBinding. The layout declares no variables, so there is nothing else to bind.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_today_tab_product_list.xml (root in slot 0). */
public class ActivityTodayTabProductListBindingImpl extends ActivityTodayTabProductListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The eleven slots are the root, two included layouts and eight views with ids: 1 + 2 + 8 =
    // 11, the same count later given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The root in slot 0 holds both includes: content_shimmer_product_for_grid goes to slot 1 and
    // itemview_sub_category to slot 2, so the id map starts at slot 3.
    sIncludes.setIncludes(0,
        new String[] {"content_shimmer_product_for_grid", "itemview_sub_category"},
        new int[] {1, 2},
        new int[] {R.layout.content_shimmer_product_for_grid, R.layout.itemview_sub_category});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.countText, 4);
    sViewsWithIds.put(R.id.listView, 5);
    sViewsWithIds.put(R.id.productList, 6);
    sViewsWithIds.put(R.id.refreshLayout, 7);
    sViewsWithIds.put(R.id.emptyText, 8);
    sViewsWithIds.put(R.id.filterList, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  // status
  private long mDirtyFlags = -1;

  public ActivityTodayTabProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityTodayTabProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match what mapBindings put in that slot. A slot number that disagrees with
    // sViewsWithIds throws ClassCastException, or it hands the superclass the wrong view when the
    // types happen to match.
    super(bindingComponent, root, 0
        , (com.norlanor.norvovia.databinding.VeilFrameBinding) bindings[1]
        , (com.norlanor.norvovia.databinding.SubCategoryItemBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[6]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[10]);
    ((View) bindings[0]).setTag(null);
    // Registers both included bindings as children of this one, which the forwarding in
    // invalidateAll, hasPendingBindings and executeBindings relies on.
    setContainedBinding(this.header);
    setContainedBinding(this.textItemBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
      // flag to zero.
      mDirtyFlags = 0x4L;
    }
    header.invalidateAll();
    textItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are read under this binding's lock, but the children are queried after it is
    // released.
    if (header.hasPendingBindings()) {
      return true;
    }
    if (textItemBinding.hasPendingBindings()) {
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
      mDirtyFlags = 0;
    }
    executeBindingsOn(header);
    executeBindingsOn(textItemBinding);
  }
}
