/*
 * Binds a purchase order layout with a toolbar, whose inner linear layout includes four section
 * layouts that each have their own binding. Construction maps seven slots, registers the four
 * section bindings as contained children and invalidates them along with itself. executeBindings,
 * hasPendingBindings and invalidateAll each handle this binding's own flag first, then pass to all
 * four sections.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class PurchaseOrderBindingImpl extends SectionedToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = -1;

    static {
        // Seven entries, matching the slot count. setIncludes at index 1 places the includes
        // inside the view in slot 1, and the four layout names, in order, land in slots 2, 3, 4
        // and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"content_purchase_order_details", "content_purchase_shipping_info", "content_purchase_request_memo", "content_purchase_payment"}
                , new int[]{2, 3, 4, 5}
                , new int[]{R.layout.content_purchase_order_details, R.layout.content_purchase_shipping_info,
                        R.layout.content_purchase_request_memo, R.layout.content_purchase_payment});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only id-mapped view and takes the slot after the includes, 6.
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public PurchaseOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchaseOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 equals the number of included section bindings passed next.
        super(bindingComponent, root, 4
            , (com.norlanor.norvovia.databinding.DetailFormBinding) bindings[2]
            , (com.norlanor.norvovia.databinding.ProductInfoBinding) bindings[5]
            , (com.norlanor.norvovia.databinding.SpinnerInputBinding) bindings[4]
            , (com.norlanor.norvovia.databinding.SignUpBinding) bindings[3]
            , (CenteredTitleToolbar) bindings[6]
            );
        // Registers each section as contained by this binding, so a rebind request from a section
        // is routed to this binding.
        setContainedBinding(this.firstSection);
        setContainedBinding(this.secondSection);
        setContainedBinding(this.thirdSection);
        setContainedBinding(this.fourthSection);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Own flags are cleared first, then each section runs its pending bindings in this same
        // pass rather than in a separate one.
        ViewDataBinding.executeBindingsOn(firstSection);
        ViewDataBinding.executeBindingsOn(fourthSection);
        ViewDataBinding.executeBindingsOn(thirdSection);
        ViewDataBinding.executeBindingsOn(secondSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or any one section still has work, checking
        // sections in the same order executeBindings runs them.
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        if (fourthSection.hasPendingBindings()) {
            return true;
        }
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is binary 10000, the bit just above four positions, matching the local field
            // count of 4; any nonzero value marks this binding pending.
            mDirtyFlags = 16;
        }
        firstSection.invalidateAll();
        fourthSection.invalidateAll();
        thirdSection.invalidateAll();
        secondSection.invalidateAll();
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
