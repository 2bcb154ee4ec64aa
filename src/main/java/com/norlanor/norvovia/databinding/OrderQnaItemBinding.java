/*
 * Binds a ConstraintLayout item with fourteen id-tagged views. A top container holds an image,
 * name, option and order details; below it come the question content, date and status, then a
 * reply container with store name, reply content and reply date, plus inquire and viewAll texts.
 * Construction maps the tree once, passes the views to the superclass in its own order, tags the
 * root and requests a first rebind. Having no variables, a rebind only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class OrderQnaItemBinding extends OrderQuestionItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 follow the id order here. Slot 0 is the root ConstraintLayout, so
        // mapBindings below is sized 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.option, 4);
        sViewsWithIds.put(R.id.orderDetails, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.createdDate, 7);
        sViewsWithIds.put(R.id.status, 8);
        sViewsWithIds.put(R.id.replyContainer, 9);
        sViewsWithIds.put(R.id.storeName, 10);
        sViewsWithIds.put(R.id.inquire, 11);
        sViewsWithIds.put(R.id.replyContent, 12);
        sViewsWithIds.put(R.id.replyCreatedDate, 13);
        sViewsWithIds.put(R.id.viewAll, 14);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootContainer;

    private long mDirtyFlags = -1L;
    public OrderQnaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderQnaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order starts with content (slot 6) and createdDate (slot 7), and ends with
        // topContainer (1) and viewAll (14). Every view except slots 1, 2 and 9 is cast to
        // AppCompatTextView, so changing any other view's class in the layout breaks its cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        // The dirty flags are already -1L at this point. invalidateAll narrows them to 0x1 and
        // schedules the rebind that clears them.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
