/*
 * Binds a phone verification form with a toolbar, phone and code inputs, action buttons and info
 * texts. mapBindings fills 12 slots: the root ConstraintLayout at 0 and 11 views by id at 1 to 11.
 * The private constructor passes the id-mapped views upward in the superclass's parameter order
 * and keeps the root locally. With no variables or observed fields, a bind pass only clears the
 * dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanor.norvovia.R;
import com.norlanor.norvovia.customview.CenteredTitleToolbar;
import com.norlanor.norvovia.customview.PhoneNumberInputEditText;

public class PhoneVerificationBinding extends PhoneInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 11 and the root takes 0, which gives the 12 slots requested below.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.phone, 2);
        viewIdMap.put(R.id.receive, 3);
        viewIdMap.put(R.id.codeTextInputLayout, 4);
        viewIdMap.put(R.id.code, 5);
        viewIdMap.put(R.id.verify, 6);
        viewIdMap.put(R.id.remainingTime, 7);
        viewIdMap.put(R.id.done, 8);
        viewIdMap.put(R.id.inquire, 9);
        viewIdMap.put(R.id.phoneVerificationInfo1, 10);
        viewIdMap.put(R.id.phoneVerificationInfo2, 11);
    }

    public PhoneVerificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private PhoneVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in its slot. For example, slot 2 must be a
        // PhoneNumberInputEditText and slot 4 a TextInputLayout. The first argument is slot 5 and
        // the last is slot 6, so order here is by parameter, not by slot.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (AppCompatButton) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (PhoneNumberInputEditText) bindings[2]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (CenteredTitleToolbar) bindings[1]
                , (AppCompatTextView) bindings[6]
        );
        // The root is not among the superclass fields, so it is held here.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag only; no view values are set.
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
            // Bit value 1 marks everything dirty, and requestRebind schedules the pass.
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
