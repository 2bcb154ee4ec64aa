/*
 * Maps a question form layout onto eleven superclass view fields. The public constructor gathers
 * the root and eleven id-mapped views into twelve slots. The private one casts each slot, covering
 * an edit text, a spinner, a check box and a CenteredTitleToolbar, passes them up in the
 * superclass parameter order, and requests the first rebind. Nothing ties view content to data, so
 * contents must be read and written on the views directly.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

/**
 * Binds the question form layout to the view fields declared in ActivityWriteProductQuestionBinding. No expression
 * reads a variable, so a rebind only resets the dirty flags.
 */
public class WriteProductQuestionBinding extends
        ActivityWriteProductQuestionBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WriteProductQuestionBinding(DataBindingComponent bindingComponent, View root)
    {
        // Twelve slots: the root layout at 0 and R.id.toolbar through R.id.inquiryEditText at 1 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
            sIncludes, sViewsWithIds));
    }
    private WriteProductQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Arguments do not follow slot order. R.id.etContainer, slot 10, goes first as a plain
        // View, and R.id.inquiryEditText, slot 11, goes second. R.id.toolbar, slot 1, goes eighth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single dirty bit, given a local field count of 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holds the lock while reading so the value cannot change halfway through an invalidateAll
        // or executeBindings on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.productImage, 2);
        sViewsWithIds.put(R.id.storeName, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.writeProductTypeSelectTitle, 5);
        sViewsWithIds.put(R.id.productQnATypeSelectSpinner, 6);
        sViewsWithIds.put(R.id.writeProductQuestionTypeSelectGuide, 7);
        sViewsWithIds.put(R.id.writeProductQuestionHead, 8);
        sViewsWithIds.put(R.id.secretCheckBox, 9);
        sViewsWithIds.put(R.id.etContainer, 10);
        sViewsWithIds.put(R.id.inquiryEditText, 11);
    }
    /**
     * The constructor's invalidateAll runs after this initializer, so the all-bits value is
     * replaced by 0x1 before the binding is used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, including any a caller might pass for this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
