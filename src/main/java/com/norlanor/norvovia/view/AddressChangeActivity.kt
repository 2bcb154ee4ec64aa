/*
 * Lets the user edit the name, phone number and address of a ShippingInfos received in the
 * "shipping_info" extra, and hands the edited object back to the caller as the activity result.
 * onCreate sets the toolbar, then runs initialize, which reads the extra before it fills the
 * fields and wires the buttons, so the fields show the incoming values. Submit writes the trimmed
 * field texts back into that same object, checks it and returns it with RESULT_OK; cancel returns
 * RESULT_CANCELED with no data. The presenter can fill in the zip code and main address through
 * showAddress.
 */
package com.norlanor.norvovia.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.TextInputFormBinding
import com.norlanor.norvovia.appComponent
import com.norlanor.norvovia.manager.DialogManager
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.ShippingInfos
import com.norlanor.norvovia.onClick
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view.contract.AddressChangeContract
import com.norlanor.norvovia.view.presenter.AddressChangePresenter
import com.norlanor.norvovia.view_pay.AddressSearchActivity

@BindToBaseView(AddressChangePresenter::class)
class AddressChangeActivity :
    ToolbarActivity<AddressChangeContract.Presenter>(),
    AddressChangeContract.View {

    private val binding: TextInputFormBinding by ActivityBindingDelegate(R.layout.activity_shipping_info_change)
    /**
     * Null until initialize runs, and it stays null if the extra is missing; submit changes this
     * object's properties in place.
     */
    private var shippingInfo: ShippingInfos? = null

    private fun initialize() {
        shippingInfo = intent.getParcelableExtra("shipping_info")
        populateFields()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        with(binding) {
            verifyButton.onClick {
                // Address search opens only while the developer option that finishes every
                // activity is off (the search result would not reach this screen). Otherwise the
                // user gets the dialog about that option instead.
                if (appComponent.environment.deviceManager.isAlwaysFinishActivitiesEnabled(this@AddressChangeActivity)) {
                    DialogManager.showPermissionDialog(this@AddressChangeActivity)
                } else {
                    Intent(this@AddressChangeActivity, AddressSearchActivity::class.java).let {
                        startActivity(it)
                    }
                }
            }
            cancelButton.onClick {
                Intent().let {
                    setResult(RESULT_CANCELED, it)
                    finish()
                }
            }
            submitButton.onClick {
                // Each write is skipped when shippingInfo is null, and the last three are also
                // skipped when its address is null, so a null shippingInfo gets no writes at all.
                shippingInfo?.let {
                    it.name = nameEdit.text.toString().trim()
                }
                shippingInfo?.let {
                    it.phoneNumber = phoneEdit.text.toString().trim()
                }
                shippingInfo?.address?.let {
                    it.main = emailEdit.text.toString().trim()
                }
                shippingInfo?.address?.let {
                    it.detail = passwordEdit.text.toString().trim()
                }
                shippingInfo?.address?.let {
                    it.zipCode = codeEdit.text.toString().trim()
                }

                // This check runs only on a non-null object and after the writes above, so it sees
                // what the user typed.
                if (shippingInfo != null && shippingInfo!!.isEmptyAddress()) {
                    showToast(R.string.claim_insert_info_please_message)
                    return@onClick
                }

                // This is also true when shippingInfo or its address is null, so a null object
                // reaches this dialog and, on OK, is returned as a null extra. An empty detail
                // only asks for confirmation: OK finishes with RESULT_OK as in the normal path,
                // while the negative button just closes the dialog and keeps the user on this
                // screen.
                if (shippingInfo?.address?.detail.isNullOrEmpty()) {
                    AlertDialog.Builder(this@AddressChangeActivity)
                        .setMessage(R.string.message_edit_detail_address_empty)
                        .setPositiveButton(R.string.common_dialog_ok, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            Intent().let {
                                it.putExtra("shipping_info", shippingInfo)
                                setResult(RESULT_OK, it)
                                finish()
                            }
                        })
                        .setNegativeButton(R.string.button_cancel, null)
                        .show()
                    return@onClick
                }

                Intent().let {
                    it.putExtra("shipping_info", shippingInfo)
                    setResult(RESULT_OK, it)
                    finish()
                }
            }
        }
    }

    private fun populateFields() {
        with(binding) {
            nameEdit.setText(shippingInfo?.name)
            phoneEdit.setText(shippingInfo?.phoneNumber)
            codeEdit.setText(shippingInfo?.address?.zipCode)
            emailEdit.setText(shippingInfo?.address?.main)
            passwordEdit.setText(shippingInfo?.address?.detail)
        }
    }

    override fun getShowState() = ScreenName.ADDRESS_AND_PHONE_CHANGE

    /**
     * Overwrites only the zip code and main address fields; shippingInfo itself changes only when
     * submit copies the field text into it.
     */
    override fun showAddress(address: Address) {
        with(binding) {
            codeEdit.setText(address.zipCode)
            emailEdit.setText(address.main)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, "배송지/전화번호 변경")
        initialize()
    }
}
