/*
 * Screen for editing a shipping name and address that reacts to three view model events: search,
 * cancel and save. Search opens an address dialog whose selection goes straight to the view model.
 * Save checks the form, may ask for confirmation when the detail address is blank, and returns the
 * new ShippingInfosModel as the activity result. Cancel finishes with no data.
 */
package com.norlanor.norvovia.ui.member

import address.AddressSearchDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norlanor.norvovia.models.AddressLegacyModel
import com.norlanor.norvovia.models.ShippingInfosModel
import core.DeviceManager
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.databinding.ActivityAddressChangeBinding
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.R.layout as LayoutIds

class AddressChangeActivity : BaseActivity(LayoutIds.activity_address_change) {
    lateinit var deviceManager: DeviceManager

    override val viewModel: AddressChangeViewModel by viewModels()

    override fun screenId(): FirebaseScreenEnum = FirebaseScreenEnum.CLAIM_EXCHANGE_SHIP_INFO_CHANGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are bound to this activity's lifecycle, so events fire only while it is
        // active.
        viewModel.run {
            onSearchEvent.observe(this@AddressChangeActivity) { showAddressSearch() }
            onCancelEvent.observe(this@AddressChangeActivity) { finishWithCancel() }
            onSaveEvent.observe(this@AddressChangeActivity) { saveShippingInfo() }
        }
    }

    private fun saveShippingInfo() {
        // The base class holds the binding with a general type; this screen's layout makes it an
        // ActivityAddressChangeBinding.
        val binding = this.binding as ActivityAddressChangeBinding
        val beforeShippingInfos = viewModel.shippingInfo.value
        val shippingInfos = ShippingInfosModel(
            name = binding.editName.text.toString(),
            phoneNumber = beforeShippingInfos?.phoneNumber,
            addressLegacy = AddressLegacyModel(
                zipCode = binding.editZipCode.text.toString(),
                address = binding.editAddress.text.toString(),
                detailAddress = binding.editDetailAddress.text.toString()
            )
        )

        // An incomplete model only shows a toast and the screen stays open.
        if (shippingInfos.isIncomplete) {
            showToast(StringRes.shippingInfoRequired)
        } else if (shippingInfos.addressLegacy?.detailAddress.isNullOrEmpty()) {
            // Saving without a detail address needs a confirmation
            AlertDialog.Builder(this@AddressChangeActivity)
                .setMessage(StringRes.detailAddressEmptyConfirm)
                .setPositiveButton(StringRes.confirm) { dialog, _ ->
                    dialog.dismiss()
                    // Only the positive button saves; the negative button just closes the dialog
                    // and leaves the form unchanged.
                    confirmAndFinish(shippingInfos)
                }
                .setNegativeButton(StringRes.cancel, null)
                .show()
        } else {
            confirmAndFinish(shippingInfos)
        }
    }

    private fun showAddressSearch() {
        AddressSearchDialog()
            .setListener(this@AddressChangeActivity.viewModel)
            .show(supportFragmentManager)
    }

    private fun confirmAndFinish(shippingInfos: ShippingInfosModel) {
        Intent().also {
            // Same key the view model reads in onIntent, so a caller can pass this result back in
            // as input.
            it.putExtra("com_norlanor_norvovia_intent_shipping_info", shippingInfos)
            setResult(RESULT_OK, it)
        }
        finish()
    }

    private fun finishWithCancel() {
        Intent().also {
            // The intent carries no extras, so the caller gets nothing but the canceled code.
            setResult(RESULT_CANCELED, it)
            finish()
        }
    }
}
