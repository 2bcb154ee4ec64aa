/*
 * Reads the layout type from the fragment arguments and uses it to choose which fit table to show
 * and which product id starts selected. arguments must run before selectedId, productFits or
 * productType is read. Otherwise they keep their defaults: -1, a null table and DEFAULT.
 */
package com.norlanor.norvovia.view_basic.presenter

import android.os.Bundle
import com.norlanor.norvovia.manager.NorvoviaConfigManager
import com.norlanor.norvovia.models.NorvoviaBasicConfigVars
import com.norlanor.norvovia.second
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_basic.contract.ProductFitSelectContract

class ProductFitSelectPresenter(view: ProductFitSelectContract.View, environment: Environment) :
    ProductFitSelectContract.Presenter(view, environment) {

    override var selectedId: Long = -1L
        private set

    private var fitType: NorvoviaConfigManager.LayoutType = NorvoviaConfigManager.LayoutType.DEFAULT


    /**
     * Only LAYERED and SLEEVE have a fit table; every other type yields null.
     */
    override val productFits: NorvoviaBasicConfigVars.NorvoviaBasicDetailProduct?
        get() = when (fitType) {
            NorvoviaConfigManager.LayoutType.LAYERED -> NorvoviaConfigManager.getLayeredProduct()
            NorvoviaConfigManager.LayoutType.SLEEVE -> NorvoviaConfigManager.getShortSleeveProduct()
            else -> null
        }

    override val productType: NorvoviaConfigManager.LayoutType
        get() = fitType

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        val type = arguments.getString("type")
        fitType = NorvoviaConfigManager.LayoutType.fromValue(type)
        // Types other than LAYERED and SLEEVE keep the current selectedId, which is -1 on the
        // first call.
        selectedId = when (fitType) {
            NorvoviaConfigManager.LayoutType.LAYERED -> {
                val id = environment.preferencesManager.getLong("norvovia_basic_layered_id")
                // A stored id of zero or below counts as nothing saved, so the id falls back to
                // second() of the configured layered ids.
                if (id <= 0) NorvoviaConfigManager.getLayeredIds().second().toLong()
                else id
            }
            NorvoviaConfigManager.LayoutType.SLEEVE -> {
                val id = environment.preferencesManager.getLong("norvovia_basic_sleeves_id")
                // Same rule as for layered: an id of zero or below falls back to second() of the
                // short sleeve ids.
                if (id <= 0) NorvoviaConfigManager.getShortSleeveIds().second().toLong()
                else id
            }
            else -> selectedId
        }
    }
}
