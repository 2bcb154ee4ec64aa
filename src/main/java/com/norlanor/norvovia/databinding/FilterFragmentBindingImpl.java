/*
 * Builds the binding for the detail-filter bottom sheet by locating fourteen views once and
 * handing them to the DetailFilterBottomSheetBinding constructor in slot order 1 to 14. The order
 * of the constructor arguments therefore has to match the slot numbers in sViewsWithIds. There are
 * no variables or observed fields, so setVariable refuses all ids and executeBindings only clears
 * mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.norlanor.norvovia.R;

/** Binding of layout/dialog_detail_filter_bottom_sheet.xml (root in slot 0). */
public class FilterFragmentBindingImpl extends DetailFilterBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 14 in declaration order, and slot 0 is the root, giving 15 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.minLabel, 1);
    sViewsWithIds.put(R.id.maxLabel, 2);
    sViewsWithIds.put(R.id.topFlow, 3);
    sViewsWithIds.put(R.id.filterTitle1, 4);
    sViewsWithIds.put(R.id.filterTitle2, 5);
    sViewsWithIds.put(R.id.bottomFlow, 6);
    sViewsWithIds.put(R.id.sortLabel, 7);
    sViewsWithIds.put(R.id.brandLabel, 8);
    sViewsWithIds.put(R.id.colorLabel, 9);
    sViewsWithIds.put(R.id.sizeLabel, 10);
    sViewsWithIds.put(R.id.resetButton, 11);
    sViewsWithIds.put(R.id.priceRangeBar, 12);
    sViewsWithIds.put(R.id.minPriceValue, 13);
    sViewsWithIds.put(R.id.maxPriceValue, 14);
  }

  // status
  private long mDirtyFlags = -1;

  public FilterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root plus the fourteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order mirrors slot order. For example, bindings[12] is the RangeSeekBar and
    // bindings[13] and [14] are the min and max price texts, so swapping entries would pass the
    // wrong view or fail a cast.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]);
    ((View) bindings[0]).setTag(null);
    // Runs after the root's layout tag is cleared, and makes the root view resolve back to this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, and executeBindings sets it back to 0.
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
