/*
 * Connects a layout's views to the view fields of its base binding and keeps the data binding
 * update cycle running, though it evaluates no expressions. mapBindings walks the inflated tree
 * and uses the static id table to fill a seven-slot array. The private constructor hands those
 * slots to the base class, clears the mapping tag on the root, stores the binding on the root and
 * schedules a first pass. The dirty flag only records whether that pass has run.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class ActivityFindEmailResultsBindingImpl extends RefundDialogBinding {
  /**
   * There are no included layouts, so the id table alone decides where views land.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The numbers are indexes into the array that mapBindings returns. Index 0 is read as the root
   * layout, so the ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.email, 2);
    sViewsWithIds.put(R.id.date, 3);
    sViewsWithIds.put(R.id.type, 4);
    sViewsWithIds.put(R.id.findPassword, 5);
    sViewsWithIds.put(R.id.login, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * 7 is the array size: the root plus the six ids in the table. Adding an id to the table means
   * raising this count.
   */
  public ActivityFindEmailResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock makes hasPendingBindings report false once this pass has
    // run; there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts true because the flag begins at -1, and stays true until executeBindings clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  /**
   * Any nonzero value marks the binding dirty, and requestRebind schedules executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Each cast follows the id table. For example, R.id.date has index 3, so objs[3] is the first
   * view handed to the base. The order must match the base constructor's parameters.
   */
  @UiThread
  private ActivityFindEmailResultsBindingImpl(DataBindingComponent element, View root,
      Object[] objs) {
    super(element, root, 0
        , (AppCompatTextView) objs[3]
        , (AppCompatTextView) objs[2]
        , (AppCompatButton) objs[5]
        , (AppCompatButton) objs[6]
        , (CenteredTitleToolbar) objs[1]
        , (AppCompatTextView) objs[4]
        );
    // start initialize views
    this.rootLayout = (ConstraintLayout) objs[0];
    // The tag only marked this view for mapping, so it is cleared once the view is found.
    this.rootLayout.setTag(null);
    // end initialize views

    setRootTag(root);

    // Replaces the initial -1 with 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
