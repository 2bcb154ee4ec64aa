/*
 * Holds one product entity for a bottom sheet and exposes it, plus an image and a title derived
 * from it, as LiveData. Each call to setEntity replaces the stored entity, and both derived
 * streams are recomputed for active observers.
 */
package com.norlanor.norvovia.ui.main_closet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norvovia.model.entity.closet.ClosetSimpleAddProductEntity
import com.norlanor.norvovia.base.BottomSheetViewModel

class ClosetSimpleAddCompleteDialogViewModel : BottomSheetViewModel() {

    private val store: MutableLiveData<ClosetSimpleAddProductEntity> by lazy {
        MutableLiveData<ClosetSimpleAddProductEntity>()
    }

    val storeLiveData: LiveData<ClosetSimpleAddProductEntity>
        get() = store

    val imageLiveData: LiveData<String> = storeLiveData.map { it.productImage }
    /**
     * Joins colour and subcategory with one space, e.g. colorDisplayName "Navy" and subCategory
     * "Shirt" give "Navy Shirt".
     */
    val titleLiveData: LiveData<String> = storeLiveData.map { "${it.colorDisplayName} ${it.subCategory}"}
    fun setEntity(entity: ClosetSimpleAddProductEntity) {
        // Setting value directly must happen on the main thread, as LiveData requires.
        store.value = entity
    }



}
