package com.norlanor.norvovia.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class ItemProductQuestionBindingImpl extends ProductQuestionItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionTypeTextView, 1);
        sViewsWithIds.put(R.id.level, 2);
        sViewsWithIds.put(R.id.memberNameTextView, 3);
        sViewsWithIds.put(R.id.hiddenQuestionImageView, 4);
        sViewsWithIds.put(R.id.questionBodyTextView, 5);
        sViewsWithIds.put(R.id.replyTextView, 6);
        sViewsWithIds.put(R.id.hiddenReplyTextView, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.replyContainer, 9);
        sViewsWithIds.put(R.id.storeName, 10);
        sViewsWithIds.put(R.id.replyContent, 11);
        sViewsWithIds.put(R.id.replyCreatedDate, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ItemProductQuestionBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // There are 13 slots: the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemProductQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order, by slot: 8 date, 4 hidden-question image, 7 hidden reply, 2 level, 3
        // member name, 5 body, 1 type, 9 reply container, 11 reply content, 12 reply date, 6 reply
        // text, 10 store name. Most are AppCompatTextView casts, so a swapped index would still
        // compile.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Slot 0 is the layout root, which is kept here rather than passed up.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
    /**
     * Resets to the single dirty bit and then calls requestRebind(), as the constructor does last.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
