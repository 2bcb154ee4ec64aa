/*
 * Concrete ContentSearchResultsBinding for a search results layout with top and bottom areas. Each
 * area has a recycler, a container and text views, and the layout also has moreText and
 * listRecycler. Two copies of the clickable header layout are included at slots 2 and 7, and they
 * are referenced here as topSection and bottomSection. Each lifecycle call is passed on to both
 * included bindings. invalidateAll invalidates them, hasPendingBindings returns true if either one
 * is pending, and executeBindings runs them after clearing this binding's own mask.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/content_search_results.xml (root in slot 0). */
public class StoreProductFragmentBindingImpl extends ContentSearchResultsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Both includes sit directly under the root in slot 0 and use the same header layout, so only
    // their slots, 2 and 7, tell them apart.
    sIncludes.setIncludes(0,
        new String[] {"content_clickable_header", "content_clickable_header"},
        new int[] {2, 7},
        new int[] {R.layout.content_clickable_header, R.layout.content_clickable_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.topRecycler, 3);
    sViewsWithIds.put(R.id.topEmptyText, 4);
    sViewsWithIds.put(R.id.topContainer, 5);
    sViewsWithIds.put(R.id.bottomTitleText, 6);
    sViewsWithIds.put(R.id.bottomRecycler, 8);
    sViewsWithIds.put(R.id.bottomContainer, 9);
    sViewsWithIds.put(R.id.moreText, 10);
    sViewsWithIds.put(R.id.listRecycler, 11);
  }

  // status
  private long mDirtyFlags = -1;

  public StoreProductFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses twelve slots: the root, nine id-bearing views and the two included bindings, matching
    // the IncludedLayouts(12) size above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private StoreProductFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[2]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.norlanor.norvovia.databinding.SingleTextBinding) bindings[7]
        , (com.norlanor.norvovia.customview.ProductRecyclerView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    // Marks both included bindings as contained by this one.
    setContainedBinding(this.topSection);
    setContainedBinding(this.bottomSection);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidation of this binding. The two included bindings keep their
      // own masks.
      mDirtyFlags = 0x4L;
    }
    // The headers are invalidated as well, so a full invalidation of this layout also refreshes
    // the included bindings.
    topSection.invalidateAll();
    bottomSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own mask is checked first, and the included bindings are consulted only when
    // that mask is 0.
    if (topSection.hasPendingBindings()) {
      return true;
    }
    if (bottomSection.hasPendingBindings()) {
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
    // Runs the included bindings' pending work in the same pass, top before bottom.
    executeBindingsOn(topSection);
    executeBindingsOn(bottomSection);
  }
}
