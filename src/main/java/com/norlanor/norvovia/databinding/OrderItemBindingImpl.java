/*
 * Binds an order row built from more than one root view, with text, dividers, containers, a
 * product block, review buttons and an action button, and no layout variables or observed data.
 * The public constructor maps all roots into a 21-slot array. The private one passes each slot to
 * the superclass, clears the layout tags on the tagged views, records this binding on every root
 * and requests one rebind that only resets the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;

public class OrderItemBindingImpl extends ViewOrderProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids take slots 12 to 20. Slots 0 to 11 are filled from the views' binding tags,
        // which is why the array size is 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 12);
        sViewsWithIds.put(R.id.copyOrderNum, 13);
        sViewsWithIds.put(R.id.orderDetails, 14);
        sViewsWithIds.put(R.id.productImage, 15);
        sViewsWithIds.put(R.id.productName, 16);
        sViewsWithIds.put(R.id.price, 17);
        sViewsWithIds.put(R.id.option, 18);
        sViewsWithIds.put(R.id.fastReviewButton, 19);
        sViewsWithIds.put(R.id.normalReviewButton, 20);
    }

    /**
     * roots must hold at least one view, since the superclass receives roots[0] as its root.
     */
    public OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 21, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each of the 21 slots is used exactly once, in the superclass parameter order rather than
        // slot order. Many arguments are AppCompatTextView, so a reordering still compiles but
        // attaches the wrong views to the superclass fields.
        super(bindingComponent, roots[0], 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (com.norlanor.norvovia.customview.review.ReviewGuideButton) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (com.norlanor.norvovia.customview.review.ReviewGuideButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        // After mapping, binding tags are cleared from twelve views, the same count as slots 0 to
        // 11, which mapBindings fills from tags rather than ids.
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.outerContainer.setTag(null);
        this.secondInfoText.setTag(null);
        this.thirdInfoText.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.innerContainer.setTag(null);
        this.titleText.setTag(null);
        this.firstInfoText.setTag(null);
        this.topDivider.setTag(null);
        this.actionButton.setTag(null);
        // Unlike the single-root bindings, this one is recorded on every root view, so it can be
        // looked up from any of them.
        setRootTag(roots);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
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
