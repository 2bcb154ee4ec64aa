package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class SizeMemoBinding extends FormInputBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 3 because slots 0 to 2 belong to the root, the top view and the memo
        // container, which have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.gl_center, 4);
        sViewsWithIds.put(R.id.gender, 5);
        sViewsWithIds.put(R.id.clothType, 6);
        sViewsWithIds.put(R.id.save, 7);
        sViewsWithIds.put(R.id.lo_size_memo_first, 8);
        sViewsWithIds.put(R.id.tv_size_memo_first_item, 9);
        sViewsWithIds.put(R.id.et_size_memo_first_item, 10);
        sViewsWithIds.put(R.id.lo_size_memo_second, 11);
        sViewsWithIds.put(R.id.tv_size_memo_second_item, 12);
        sViewsWithIds.put(R.id.et_size_memo_second_item, 13);
        sViewsWithIds.put(R.id.lo_size_memo_third, 14);
        sViewsWithIds.put(R.id.tv_size_memo_third_item, 15);
        sViewsWithIds.put(R.id.et_size_memo_third_item, 16);
        sViewsWithIds.put(R.id.lo_size_memo_fourth, 17);
        sViewsWithIds.put(R.id.tv_size_memo_fourth_item, 18);
        sViewsWithIds.put(R.id.et_size_memo_fourth_item, 19);
        sViewsWithIds.put(R.id.lo_size_memo_fifth, 20);
        sViewsWithIds.put(R.id.tv_size_memo_fifth_item, 21);
        sViewsWithIds.put(R.id.et_size_memo_fifth_item, 22);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final android.view.View mTopView;
    private final android.widget.LinearLayout mMemoContainer;

    private long mDirtyFlags = -1L;

    public SizeMemoBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] roots) {
        // 23 is the 3 views kept by this class plus the 20 ids above; changing either side means
        // changing this count.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 23, sIncludes, sViewsWithIds));
    }
    private SizeMemoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the superclass's order, not the slots. First come close and clothType,
        // then the five edit texts, then gender and the guideline, then the five row layouts, then
        // save, then the five labels. Each group of five is ordered fifth, first, fourth, second,
        // third, for example edit texts 22, 10, 19, 13, 16.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        // The root, top view and memo container are held here rather than in the superclass; each
        // tag is cleared before setRootTag tags the roots with this binding.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTopView = (android.view.View) bindings[1];
        this.mTopView.setTag(null);
        this.mMemoContainer = (android.widget.LinearLayout) bindings[2];
        this.mMemoContainer.setTag(null);
        setRootTag(roots);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
