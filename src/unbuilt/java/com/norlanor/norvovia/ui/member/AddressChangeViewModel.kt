/*
 * Holds the shipping info for the address screen and exposes the name, phone and zip code from it.
 * The request methods turn view actions into one-time events for the activity. Address selections
 * from the search dialog update the held model.
 */
package com.norlanor.norvovia.ui.member

import address.AddressSearchDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.address.JusoAddressEntity
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.models.ShippingInfosModel
import pe.ActionEvent
import oe.OnViewCreated as OnIntent

class AddressChangeViewModel : ActivityViewModel(), AddressSearchDialog.Listener {
    private val shippingInfoLive by lazy { MutableLiveData<ShippingInfosModel>() }
    val shippingInfo: LiveData<ShippingInfosModel> get() = shippingInfoLive

    val nameLive by lazy { MutableLiveData<String>() }
    val phoneLive by lazy { MutableLiveData<String>() }
    val zipCodeLive by lazy { MutableLiveData<String>() }

    val onSearchEvent by lazy { ActionEvent() }
    val onCancelEvent by lazy { ActionEvent() }
    val onSaveEvent by lazy { ActionEvent() }

    fun requestSearchAddress() {
        onSearchEvent.value = Unit
    }

    fun requestCancel() {
        onCancelEvent.value = Unit
    }

    fun requestSave() {
        onSaveEvent.value = Unit
    }

    @OnIntent
    fun onIntent() {
        // A missing entry leaves the info and all three fields null.
        shippingInfoLive.value = savedStateHandle.get<ShippingInfosModel>("com_norlanor_norvovia_intent_shipping_info")
        nameLive.value = shippingInfoLive.value?.name
        phoneLive.value = shippingInfoLive.value?.phoneNumber
        zipCodeLive.value = shippingInfoLive.value?.addressLegacy?.zipCode
    }

    override fun onAddressSelected(item: JusoAddressEntity) {
        // Changes the model in place; if addressLegacy is null, nothing is updated.
        shippingInfo.value?.let {
            it.addressLegacy?.zipCode = item.zipCode
            it.addressLegacy?.address = item.address
        }
        // Setting the same object again notifies observers, because the in-place change alone does
        // not.
        shippingInfoLive.value = shippingInfoLive.value
    }
}
