/*
 * Binds a screen made of an included common toolbar and a recycler list. mapBindings fills three
 * slots: the root in 0, the toolbar include in 1 and the recycler in 2. The toolbar binding is
 * registered as a child, and invalidateAll, hasPendingBindings and executeBindings each handle
 * this binding's one dirty bit and then forward to the toolbar. No variables are declared, so
 * setVariable rejects every id.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_product_condition_more.xml (root in slot 0). */
public class ActivityProductConditionMoreBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 means the include sits directly in the root; its binding lands in slot 1.
    sIncludes.setIncludes(0, new String[] {"view_common_toolbar"}, new int[] {1}, new int[] {R.layout.view_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Only the recycler needs an id entry; the include is placed by the line above.
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  @NonNull
  public final ViewCommonToolbarBinding toolbar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  // status
  private long mDirtyFlags = -1;

  public ActivityProductConditionMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, matching the root, the include and the recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityProductConditionMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (ViewCommonToolbarBinding) bindings[1];
    // Makes this binding the toolbar's parent, so the toolbar is bound through executeBindingsOn
    // below.
    setContainedBinding(this.toolbar);
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit: with no variables, 0x1 only means rebind everything.
      mDirtyFlags = 0x1L;
    }
    // Also dirties the toolbar, so one call refreshes both.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports true when only the toolbar still has work.
    if (toolbar.hasPendingBindings()) {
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
    // Runs the toolbar's pending bindings after clearing this binding's flag.
    executeBindingsOn(toolbar);
  }

  @NonNull
  public static ActivityProductConditionMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_product_condition_more with the default component and returns the typed
    // binding.
    return ViewDataBinding.<ActivityProductConditionMoreBinding>inflateInternal(inflater, R.layout.activity_product_condition_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductConditionMoreBinding bind(@NonNull View view) {
    return (ActivityProductConditionMoreBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_product_condition_more);
  }
}
