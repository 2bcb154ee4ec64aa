/*
 * Binds a refund account form with a toolbar, a prompt, a bank spinner, account and holder inputs,
 * background lines and a save button. mapBindings fills 10 slots: the root ConstraintLayout at 0
 * and nine views by id at 1 to 9. The private constructor passes the id-mapped views upward and
 * keeps the root locally. Nothing is bound to variables, so invalidateAll and executeBindings only
 * set and clear a dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;

public class RefundAccountBinding extends SpinnerFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so the binding is pending until its first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 9 and the root takes 0, which gives the 10 slots requested below.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.tv_refund_account_input_please, 2);
        viewIdMap.put(R.id.v_refund_account_input_background, 3);
        viewIdMap.put(R.id.lo_banks_root, 4);
        viewIdMap.put(R.id.sp_banks, 5);
        viewIdMap.put(R.id.tiet_claim_refund_account_info, 6);
        viewIdMap.put(R.id.tiet_claim_refund_user_name, 7);
        viewIdMap.put(R.id.v_refund_account_input_background_end_line, 8);
        viewIdMap.put(R.id.btn_save, 9);
    }

    public RefundAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private RefundAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's parameter order: the save button (9) comes first and
        // the bottom line view (8) comes last. The two TextInputEditText slots, 6 and 7, would
        // cast fine if swapped but fill the wrong fields.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[9]
                , (LinearLayout) bindings[4]
                , (AppCompatSpinner) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[7]
                , (CenteredTitleToolbar) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[8]
        );
        // The root is not a superclass field, so it is held here and its tag is cleared.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; the form views are left as they are.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields, bit 1 stands for the whole binding.
            dirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
