/*
 * Binds a store and category filter panel and passes its views to SubscribeSpecialPriceBinding.
 * The ConstraintLayout root holds a vertical guideline, title and content texts, a store column
 * and a category column (each with a title, a LinearLayout container and an "all" check box),
 * divider views, and close and done texts. mapBindings fills fourteen slots and the constructor
 * casts them in the superclass's order. The binding carries no variables, so a rebind only resets
 * mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class StoreCategoryFilterBinding extends SubscribeSpecialPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline takes slot 1 and the done text slot 13. Slot 0 is the root, hence fourteen
        // slots.
        sViewsWithIds.put(R.id.verticalGuideline, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.horizontalDivider, 4);
        sViewsWithIds.put(R.id.titleStore, 5);
        sViewsWithIds.put(R.id.storeContainer, 6);
        sViewsWithIds.put(R.id.allStores, 7);
        sViewsWithIds.put(R.id.verticalDivider, 8);
        sViewsWithIds.put(R.id.titleCategory, 9);
        sViewsWithIds.put(R.id.categoryContainer, 10);
        sViewsWithIds.put(R.id.allCategories, 11);
        sViewsWithIds.put(R.id.close, 12);
        sViewsWithIds.put(R.id.done, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public StoreCategoryFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StoreCategoryFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the superclass parameter order: the
        // check boxes from slots 11 and 7 lead, and the guideline from slot 1 comes last.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[11]
                , (AppCompatCheckBox) bindings[7]
                , (LinearLayout) bindings[10]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[13]
                , (View) bindings[4]
                , (LinearLayout) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[8]
                , (Guideline) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The root stays a private field because none of the superclass parameters takes it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no observed fields, bit 0 is the whole-invalidate bit, so 0x1 is the only value set
     * here.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
