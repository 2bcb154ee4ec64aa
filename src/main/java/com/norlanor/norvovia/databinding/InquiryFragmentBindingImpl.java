/*
 * Connects eight views of the order-question layout to fields of its superclass. The static id map
 * gives each view a slot from 1 to 8, and mapBindings fills those slots plus the root at 0. The
 * private constructor casts each slot and passes the views on in the superclass's parameter order.
 * No variables or observable fields are handled, so after construction the only state is one dirty
 * bit, which executeBindings clears without touching any view.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/activity_write_order_question.xml (root in slot 0). */
public class InquiryFragmentBindingImpl extends ActivityWriteOrderQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the bindings[n] index cast in the private constructor; a
    // mismatch hands over the wrong view, or fails the cast when the types differ.
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.guideItem, 2);
    sViewsWithIds.put(R.id.confirmButton, 3);
    sViewsWithIds.put(R.id.inputText, 4);
    sViewsWithIds.put(R.id.spinner, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.hintText, 7);
    sViewsWithIds.put(R.id.errorText, 8);
  }

  // status
  private long mDirtyFlags = -1;

  public InquiryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are needed: the root at 0 plus the eight ids at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private InquiryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass's parameter order, which here matches slots 1 to 8 in
    // sequence.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.norlanor.norvovia.customview.InputTextGuideItemView) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
        , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the single dirty bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variable exists, so the pass reads nothing and only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
