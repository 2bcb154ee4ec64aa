/*
 * Maps a layout of three text views onto ReviewUserInfoItemBinding. The writer level, writer id
 * and writer info views are found through sViewsWithIds, passed up in slot order, and a rebind is
 * requested. Rebinds change no view, because setVariable accepts no variables and onFieldChange
 * observes no fields, so each one only resets the dirty flags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class ReviewWriterInfoBinding extends
        ReviewUserInfoItemBinding
{
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReviewWriterInfoBinding(DataBindingComponent bindingComponent, View root)
    {
        // Four slots: the root at 0 and the three id-mapped text views at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }
    private ReviewWriterInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
            {
        // Slot order and argument order agree, so R.id.tv_level_of_review_writer, slot 1, is the
        // first view argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only dirty bit used, with a local field count of 0.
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
        sViewsWithIds.put(R.id.tv_level_of_review_writer, 1);
        sViewsWithIds.put(R.id.tv_review_writer_id, 2);
        sViewsWithIds.put(R.id.tv_review_writer_info, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
