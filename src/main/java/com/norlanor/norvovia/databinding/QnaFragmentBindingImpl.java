/*
 * Maps the question-list fragment layout, with the root in slot 0. The mapped views are the
 * divider, empty text, secret check box, list and write containers, question RecyclerView and
 * progress container. The static table gives each id a slot from 1 to 7, and mapBindings fills an
 * eight-slot array. The private constructor casts slots 1 to 7 to their widget types and passes
 * them to the super constructor in that order. No variables or observable fields exist, and
 * executeBindings only clears the dirty flags set by invalidateAll.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/fragment_product_question.xml (root in slot 0). */
public class QnaFragmentBindingImpl extends ProductQuestionFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.emptyText, 2);
    sViewsWithIds.put(R.id.secretCheckBox, 3);
    sViewsWithIds.put(R.id.listContainer, 4);
    sViewsWithIds.put(R.id.writeContainer, 5);
    sViewsWithIds.put(R.id.questionList, 6);
    // The super constructor takes views in slot order, so renumbering an id here means moving the
    // matching cast in the constructor too. Slot 7 is the highest, hence the count 8.
    sViewsWithIds.put(R.id.progressContainer, 7);
  }

  // status
  private long mDirtyFlags = -1;

  public QnaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private QnaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
