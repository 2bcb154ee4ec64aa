/*
 * Binds one question row. ViewDataBinding walks the inflated tree and places the root in slot 0
 * and each listed id in the slot given by the static table, twelve slots in all. The private
 * constructor casts those slots into the parent's fields in the order that constructor expects,
 * tags the root with this binding and marks it dirty. The binding holds no variables and observes
 * no fields, so executeBindings only clears the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlanor.norvovia.R;

public class QuestionItemBinding extends MyProductQuestionItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot numbers here must match the bindings[] indices the constructor reads. For example,
        // questionTypeTextView at 1 is passed as the sixth view argument. A mismatch makes a cast
        // fail or binds the wrong view.
        viewIds.put(R.id.questionTypeTextView, 1);
        viewIds.put(R.id.questionProductContainer, 2);
        viewIds.put(R.id.productImage, 3);
        viewIds.put(R.id.productName, 4);
        viewIds.put(R.id.questionBodyTextView, 5);
        viewIds.put(R.id.replyTextView, 6);
        viewIds.put(R.id.date, 7);
        viewIds.put(R.id.replyContainer, 8);
        viewIds.put(R.id.storeName, 9);
        viewIds.put(R.id.replyContent, 10);
        viewIds.put(R.id.replyCreatedDate, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public QuestionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is one more than the highest slot, 11, so the root and every id in the table fit
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.view.View) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is needed only while mapping, so it is cleared here. setRootTag then
        // records this binding on the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true if there is a pending binding that has not yet been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
