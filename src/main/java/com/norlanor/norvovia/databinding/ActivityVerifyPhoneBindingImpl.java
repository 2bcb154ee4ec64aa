/*
 * Wires a form of fifteen views: a toolbar, a phone input, a code input and its layout, a
 * marketing terms container with two checkboxes, a done button and several text views. mapBindings
 * fills sixteen slots from the root. The private constructor hands fifteen of them to
 * PhoneFormBinding and keeps the root ConstraintLayout in rootLayout3. invalidateAll sets the
 * dirty flag and executeBindings clears it. Nothing else is bound, because the layout has no
 * variables or observed fields.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.PhoneNumberInputEditText;

public class ActivityVerifyPhoneBindingImpl extends PhoneFormBinding {

    /**
     * No included layouts, so mapBindings only places the root and the fifteen views with ids.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot numbers run from 1 to 15 with the root in slot 0, giving the sixteen slots passed
        // to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.phone, 2);
        viewsWithIds.put(R.id.receive, 3);
        viewsWithIds.put(R.id.codeTextInputLayout, 4);
        viewsWithIds.put(R.id.code, 5);
        viewsWithIds.put(R.id.verify, 6);
        viewsWithIds.put(R.id.remainingTime, 7);
        viewsWithIds.put(R.id.marketingTerms, 8);
        viewsWithIds.put(R.id.marketingTermsCheckBox, 9);
        viewsWithIds.put(R.id.marketingTermsTitle, 10);
        viewsWithIds.put(R.id.signUpPolicy, 11);
        viewsWithIds.put(R.id.signUpPolicyDescription, 12);
        viewsWithIds.put(R.id.done, 13);
        viewsWithIds.put(R.id.inquire, 14);
        viewsWithIds.put(R.id.phoneVerificationInfo2, 15);
    }
    // views
    private final ConstraintLayout rootLayout3;
    private long dirtyFlags = -1L;

    public ActivityVerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private ActivityVerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow PhoneFormBinding's parameter order, not slot order. The code input
        // is slot 5 but comes first, and the toolbar, slot 1, comes fourteenth. With many
        // AppCompatTextView slots, a reordering on either side alone still compiles and silently
        // wires the wrong view.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (AppCompatButton) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (ConstraintLayout) bindings[8]
            , (AppCompatCheckBox) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (PhoneNumberInputEditText) bindings[2]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatCheckBox) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (CenteredTitleToolbar) bindings[1]
            , (AppCompatTextView) bindings[6]
            );
        // rootLayout3 is the only view this class keeps itself, and its cast requires the layout's
        // root to be a ConstraintLayout.
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    protected void executeBindings() {
        // Only the flag is reset. There are no expressions to evaluate, so a rebind just marks the
        // binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  /**
   * Returns false for every id, because this binding has no variable to set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
