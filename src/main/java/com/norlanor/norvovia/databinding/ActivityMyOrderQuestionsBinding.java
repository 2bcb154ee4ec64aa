/*
 * Wraps the view tree of activity_my_order_questions and exposes its custom toolbar view as a
 * field. The toolbar is a plain view found by id, not an include, so no child binding exists to
 * forward calls to. The dirty flag set in the constructor is cleared by the first executeBindings,
 * which binds nothing further.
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

/** Binding of layout/activity_my_order_questions.xml (root in slot 0). */
public class ActivityMyOrderQuestionsBinding extends ViewDataBinding {
  /**
   * Null because the toolbar comes from an id lookup rather than an include tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps R.id.toolbar to slot 1 of the bindings array.
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  @NonNull
  public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;

  // status
  private long mDirtyFlags = -1;

  public ActivityMyOrderQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are requested: the root and the toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityMyOrderQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The cast fails with ClassCastException if the view with R.id.toolbar is not a
    // CenteredTitleToolbar.
    this.toolbar = (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules one rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Unlike the include-based layouts, there is no child binding here to invalidate.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout has no variables, so false is returned for any id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is all this rebind does.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityMyOrderQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_my_order_questions through the default DataBindingComponent and returns
    // its binding.
    return ViewDataBinding.<ActivityMyOrderQuestionsBinding>inflateInternal(inflater, R.layout.activity_my_order_questions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyOrderQuestionsBinding bind(@NonNull View view) {
    return (ActivityMyOrderQuestionsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_order_questions);
  }
}
