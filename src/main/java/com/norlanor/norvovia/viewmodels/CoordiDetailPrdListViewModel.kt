/*
 * Builds the product list for a coordination detail sheet, together with a summary message giving
 * the product count and total price. loadProducts wraps each product of the entity in a
 * CoordiProductItem with the PRD_COORDI_DETAIL_BOTTOM_SHEET tab type and swaps it into the
 * adapter. buildTracking derives the tracking value from the copy stored by
 * setUserContextTracking, so that setter must run before loadProducts for tracking to be present.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvovia.model.entity.CoordiDetailEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.usertracking.model.UserContextTracking
import formatter.PriceFormatter
import pe.ProductListAdapter
import re.CategoryTabType
import item.CoordiProductItem
import ye.ResourceManager
import com.norlanor.norvovia.R

class CoordiDetailPrdListViewModel(private val resourceManager: ResourceManager) : ViewModel() {
    private val adapter: ProductListAdapter<CoordiProductItem> by lazy { ProductListAdapter<CoordiProductItem>() }
    private val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private var userContextTracking: UserContextTracking? = null
    val productAdapter: ProductListAdapter<CoordiProductItem>
        get() = adapter
    val messages: LiveData<String>
        get() = messageLiveData

    fun loadProducts(entity: CoordiDetailEntity) {
        val ret: MutableList<CoordiProductItem> = ArrayList<CoordiProductItem>()
        // Int running total of item prices, so products priced 1000 and 2500 give a sum of 3500
        // and a count of 2.
        var sum = 0
        val tracking = buildTracking(entity)
        entity.productList?.forEach {
            sum += it.price
            ret.add(CoordiProductItem(CategoryTabType.PRD_COORDI_DETAIL_BOTTOM_SHEET, it).apply {
                userContextTracking = tracking
            })
        }
        // Clearing first means each load replaces the previous entity's items instead of adding to
        // them.
        adapter.clear()
        adapter.setItems(ret)
        // postValue lets this run off the main thread; a null productList yields a count of 0 and
        // a sum of 0.
        messageLiveData.postValue(resourceManager.getString(R.string.coordi_detail_product_count_price, entity.productList?.size ?: 0, PriceFormatter.format(sum)))
    }

    /**
     * Returns null when no tracking was stored; otherwise the context becomes "<previous
     * context>_<coordi view point>" if a detail point map exists, or just the point value.
     */
    private fun buildTracking(entity: CoordiDetailEntity): UserContextTracking? {
        val tracking = userContextTracking?.copy()
        val builder = StringBuilder()
        if (tracking?.amplitudeDetailPoint != null) {
            builder.apply {
                append(tracking.amplitudeDetailPoint?.get(FAenums.PARAM_PRODUCT_CONTEXT.value))
                append('_')
                append(FAenums.POINT_VALUE_COORDI_DETAIL_PRODUCT_VIEW.value)
            }
        } else {
            builder.append(FAenums.POINT_VALUE_COORDI_DETAIL_PRODUCT_VIEW.value)
        }
        // Replaces the whole map, so only the context and coordi id keys remain on the returned
        // copy.
        tracking?.amplitudeDetailPoint = HashMap<String, String>().apply {
            put(FAenums.PARAM_PRODUCT_CONTEXT.value, builder.toString())
            put(FAenums.PARAM_COORDI_ID.value, entity.id.toString())
        }
        return tracking
    }

    /**
     * A null argument keeps whatever tracking was stored earlier.
     */
    fun setUserContextTracking(userContextTracking: UserContextTracking?) {
        userContextTracking?.let {
            this.userContextTracking = it.copy()
        } ?: return
    }
}
