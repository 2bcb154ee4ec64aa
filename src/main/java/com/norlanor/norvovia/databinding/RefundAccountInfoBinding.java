/*
 * Binds a refund-account screen laid out in a ConstraintLayout and hands its views to
 * ActivityClaimVirtualAccountBinding. The views are a toolbar, a bank spinner, two text inputs,
 * three buttons, a result message, a save check box with its guide text, a policy image and three
 * divider views. mapBindings fills sixteen slots from the id table, and the constructor casts each
 * slot in the order the superclass constructor declares. The binding has no variables, so a rebind
 * only clears mDirtyFlags.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class RefundAccountInfoBinding extends ActivityClaimVirtualAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the array from mapBindings. Slot 0 is the root
        // ConstraintLayout, so fifteen ids need sixteen slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_refund_account_info_title, 2);
        sViewsWithIds.put(R.id.sp_banks, 3);
        sViewsWithIds.put(R.id.tiet_claim_refund_account_info, 4);
        sViewsWithIds.put(R.id.tiet_claim_refund_user_name, 5);
        sViewsWithIds.put(R.id.btn_init, 6);
        sViewsWithIds.put(R.id.btn_account_auth, 7);
        sViewsWithIds.put(R.id.tv_account_auth_result_message, 8);
        sViewsWithIds.put(R.id.v_refund_account_info_end_line, 9);
        sViewsWithIds.put(R.id.v_refund_account_input_save_background, 10);
        sViewsWithIds.put(R.id.accb_main_refund_account_save, 11);
        sViewsWithIds.put(R.id.tv_main_refund_account_save_guide, 12);
        sViewsWithIds.put(R.id.v_refund_account_save_end_line, 13);
        sViewsWithIds.put(R.id.iv_claim_policy, 14);
        sViewsWithIds.put(R.id.btn_claim_receipt, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public RefundAccountInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RefundAccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Argument order follows the superclass constructor, not
        // the slot numbers: the check box at slot 11 comes first and the toolbar at slot 1 is
        // ninth.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[11]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[15]
                , (AppCompatButton) bindings[6]
                , (ImageView) bindings[14]
                , (AppCompatSpinner) bindings[3]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[5]
                , (CenteredTitleToolbar) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[13]
        );
        this.mDirtyFlags = -1L;
        // The root is kept here because none of the superclass constructor's parameters receives
        // slot 0.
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
            // The flag is read under the same lock that executeBindings and invalidateAll use, so
            // the answer stays consistent when those run on another thread.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
