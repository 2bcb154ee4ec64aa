/*
 * Binds a product-questions list screen with a toolbar, a checkbox, a write button, a RecyclerView
 * and an empty-state text view, under a ConstraintLayout root. The five mapped views are passed to
 * ListToolbarBinding in the superclass's parameter order, and the root is kept here. Because
 * nothing is data-bound, invalidateAll sets the dirty flag and requests a rebind, and
 * executeBindings only clears the flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ProductQuestionsBinding extends ListToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The ids take slots 1 to 5 and slot 0 is the root, so six slots are mapped.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.excludeSecretQuestionsCheckBox, 2);
    viewIdMap.put(R.id.writeProductQuestionButton, 3);
    viewIdMap.put(R.id.recyclerView, 4);
    viewIdMap.put(R.id.emptyView, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public ProductQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private ProductQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is emptyView (5), the checkbox (2), recyclerView (4), toolbar (1), then
    // the write button (3). It is the superclass's order, not the order of the id map.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    // The root is stored before its tag is cleared, and setRootTag then links this binding to the
    // root.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so setVariable declines every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
