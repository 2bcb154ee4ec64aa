/*
 * Holds direct references to the toolbar and contact-info text view of the edit-order-question
 * screen, and tracks whether a rebind is pending. The constructor walks the inflated tree once
 * through mapBindings, reads the two views from their slots, tags the root and then calls
 * invalidateAll. A Glide RequestManager arrives through setRequestManager or setVariable. Both set
 * bit 0x1 and request a rebind, while invalidateAll sets bit 0x2. executeBindings only clears the
 * flags, so hasPendingBindings reports false once a rebind pass has run.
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

/** Binding of layout/activity_edit_order_question.xml (root in slot 0). */
public class EditOrderQuestionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 is reserved for the root, so two ids need a 3-entry
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tvContactInfo, 2);
  }

  @NonNull
  public final com.norlanor.norvovia.customview.CenteredTitleToolbar toolbar;
  @NonNull
  public final android.widget.TextView tvContactInfo;
  @Nullable
  private com.bumptech.glide.RequestManager mRequestManager;

  // status
  private long mDirtyFlags = -1;

  public EditOrderQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 covers the root plus slots 1 and 2 from sViewsWithIds, and the private constructor
    // then reads those slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private EditOrderQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1];
    this.tvContactInfo = (android.widget.TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Runs after the root's layout tag is cleared, and lets DataBindingUtil.getBinding find this
    // binding from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing, so a pending 0x1 is replaced by 0x2, and any nonzero value
      // still counts as pending.
      mDirtyFlags = 0x2L;
    }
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
    // Only id 51 is accepted and other ids return false. An object that is not a RequestManager
    // throws ClassCastException at the cast.
    if (51 == variableId) {
      setRequestManager((com.bumptech.glide.RequestManager) variable);
      return true;
    }
    return false;
  }

  public void setRequestManager(@Nullable com.bumptech.glide.RequestManager requestManager) {
    this.mRequestManager = requestManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.bumptech.glide.RequestManager getRequestManager() {
    return mRequestManager;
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
  }

  @NonNull
  public static EditOrderQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EditOrderQuestionBinding>inflateInternal(inflater, R.layout.activity_edit_order_question, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditOrderQuestionBinding bind(@NonNull View view) {
    return (EditOrderQuestionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit_order_question);
  }
}
