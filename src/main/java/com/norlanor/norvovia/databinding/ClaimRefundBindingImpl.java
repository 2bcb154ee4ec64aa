/*
 * Keeps typed references to the 24 views of a screen whose root is a ConstraintLayout, and runs a
 * binding cycle that sets no view values. The public constructor calls mapBindings to locate each
 * view and collect it into an array. It then hands that array to the private constructor, which
 * casts the views and passes them to the superclass constructor. The only shared state is
 * mDirtyFlags, which always changes under the object's lock. invalidateAll sets it to 1,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.norlanor.norvovia.databinding;

import android.view.View;

import com.norlanor.norvovia.R;

public class ClaimRefundBindingImpl extends ProfileEditBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. No id uses slot 0, so
     * that slot holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sp_claim, 2);
        sViewsWithIds.put(R.id.til_claim_message, 3);
        sViewsWithIds.put(R.id.tiet_claim_message, 4);
        sViewsWithIds.put(R.id.tv_transmission_method_title, 5);
        sViewsWithIds.put(R.id.pleaseCollectContainer, 6);
        sViewsWithIds.put(R.id.acrb_please_collect, 7);
        sViewsWithIds.put(R.id.tv_claim_please_collect_it_guide_message, 8);
        sViewsWithIds.put(R.id.checkedPleaseCollectContainer, 9);
        sViewsWithIds.put(R.id.pleaseCollectTitle, 10);
        sViewsWithIds.put(R.id.pleaseCollectContent, 11);
        sViewsWithIds.put(R.id.tv_claim_refund_address, 12);
        sViewsWithIds.put(R.id.btn_refund_address_change, 13);
        sViewsWithIds.put(R.id.v_refund_agree_background, 14);
        sViewsWithIds.put(R.id.iv_refund_agree, 15);
        sViewsWithIds.put(R.id.tv_refund_agree, 16);
        sViewsWithIds.put(R.id.sendDirectlyContainer, 17);
        sViewsWithIds.put(R.id.acrb_send_it_directly, 18);
        sViewsWithIds.put(R.id.tv_claim_send_it_directly_guide_message, 19);
        sViewsWithIds.put(R.id.checkedSendDirectlyContainer, 20);
        sViewsWithIds.put(R.id.lo_partner_info, 21);
        sViewsWithIds.put(R.id.v_transmission_method_send_it_directly_end_line, 22);
        sViewsWithIds.put(R.id.iv_claim_policy, 23);
        sViewsWithIds.put(R.id.btn_claim_receipt, 24);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ClaimRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 25 is the array size: slot 0 for the root plus one slot each for the 24 ids in
        // sViewsWithIds, at 1 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ClaimRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reacting. Arguments follow the superclass parameter order, not slot order: slot 7 comes
        // first and slot 2 sits near the middle. Each cast must match the view type in the layout,
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.norlanor.norvovia.customview.CenteredTitleToolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[22]
            );
        // Slot 0 is the root, kept so its tag can be cleared next.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view, leaving the tag free for other
        // code.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so every field above is assigned before the dirty flag is reset and requestRebind() is
        // called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing only clears every dirty bit. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all flags with the single bit 1, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The binding has no variables, so every variableId is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never marks anything dirty.
    return false;
  }
}
