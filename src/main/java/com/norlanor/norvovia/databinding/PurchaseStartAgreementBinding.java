/*
 * Binds an agreement layout: the root in slot 0 plus fourteen mapped views in slots 1 to 14. These
 * are an all-agreement container and checkbox and, for each of privacy, third provision and
 * electronic, a label, a checkbox, a contents text and a detail text. Callers reach these views
 * through the public final fields and can store one purchasestart.AgreementModel under the model
 * or the item variable id. The stored model is not pushed into the views: setModel marks nothing
 * dirty, and executeBindings only resets the dirty flag.
 */
package com.norlanor.norvovia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.BR;
import com.norlanor.norvovia.R;

/**
 * Binding of purchase_start_agreement, used by ui/viewholders/purchase/start/PurchaseStartAgreementViewHolder.
 */
public class PurchaseStartAgreementBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each index here is the slot the constructor casts for the matching field, so changing one
    // means changing both, or a cast will hit a view of the wrong type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_all_agreement, 1);
    sViewsWithIds.put(R.id.cb_all_agreement, 2);
    sViewsWithIds.put(R.id.tv_privacy, 3);
    sViewsWithIds.put(R.id.cb_privacy, 4);
    sViewsWithIds.put(R.id.tv_third_provision, 5);
    sViewsWithIds.put(R.id.cb_third_provision, 6);
    sViewsWithIds.put(R.id.tv_electronic, 7);
    sViewsWithIds.put(R.id.cb_electronic, 8);
    sViewsWithIds.put(R.id.tv_privacy_contents, 9);
    sViewsWithIds.put(R.id.tv_third_provision_contents, 10);
    sViewsWithIds.put(R.id.tv_electronic_contents, 11);
    sViewsWithIds.put(R.id.tv_privacy_detail, 12);
    sViewsWithIds.put(R.id.tv_third_provision_detail, 13);
    sViewsWithIds.put(R.id.tv_electronic_detail, 14);
  }

  @NonNull
  public final android.widget.LinearLayout llAllAgreement;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbAllAgreement;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbPrivacy;

  @NonNull
  public final android.widget.TextView tvThirdProvision;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbThirdProvision;

  @NonNull
  public final android.widget.TextView tvElectronic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox cbElectronic;

  @NonNull
  public final android.widget.TextView tvPrivacyContents;

  @NonNull
  public final android.widget.TextView tvThirdProvisionContents;

  @NonNull
  public final android.widget.TextView tvElectronicContents;

  @NonNull
  public final android.widget.TextView tvPrivacyDetail;

  @NonNull
  public final android.widget.TextView tvThirdProvisionDetail;

  @NonNull
  public final android.widget.TextView tvElectronicDetail;

  /**
   * Protected rather than private, so subclasses can read the model directly; it stays null until
   * setModel is called.
   */
  @Nullable
  protected purchasestart.AgreementModel mModel;

  private long mDirtyFlags = -1L;

  public PurchaseStartAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot count 15 is the root plus the fourteen ids listed in sViewsWithIds, covering indices 0
    // to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private PurchaseStartAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot indices follow sViewsWithIds; for example, R.id.cb_privacy was put at 4, so bindings[4]
    // is cast to AppCompatCheckBox.
    this.llAllAgreement = (android.widget.LinearLayout) bindings[1];
    this.cbAllAgreement = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
    this.tvPrivacy = (android.widget.TextView) bindings[3];
    this.cbPrivacy = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
    this.tvThirdProvision = (android.widget.TextView) bindings[5];
    this.cbThirdProvision = (androidx.appcompat.widget.AppCompatCheckBox) bindings[6];
    this.tvElectronic = (android.widget.TextView) bindings[7];
    this.cbElectronic = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
    this.tvPrivacyContents = (android.widget.TextView) bindings[9];
    this.tvThirdProvisionContents = (android.widget.TextView) bindings[10];
    this.tvElectronicContents = (android.widget.TextView) bindings[11];
    this.tvPrivacyDetail = (android.widget.TextView) bindings[12];
    this.tvThirdProvisionDetail = (android.widget.TextView) bindings[13];
    this.tvElectronicDetail = (android.widget.TextView) bindings[14];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves the dirty flag at 0x1 and requests a rebind, so the binding reports pending work
    // until executeBindings first runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // its holder binds the row under id 28 (BR.item)
    if (BR.model == variableId || BR.item == variableId) {
      // A non-null value of another type throws ClassCastException; null is stored as is.
      setModel((purchasestart.AgreementModel) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setModel(@Nullable purchasestart.AgreementModel model) {
    // Stores the reference only; no dirty bit or rebind follows, so the views do not change here.
    this.mModel = model;
  }

  @Nullable
  public purchasestart.AgreementModel getModel() {
    return mModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observable fields, so there is nothing to react to.
    return false;
  }
}
