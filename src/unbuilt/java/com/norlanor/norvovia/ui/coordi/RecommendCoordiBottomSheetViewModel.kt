/*
 * Holds the state of a bottom sheet that lists coordination items recommended from a
 * RecommendCoordiModel. showRecommendCoordi is the entry point: it stores the model, maps its
 * point value to a CategoryTabType, rewrites the point value from that tag, fills the adapter with
 * CoordiItemModels, sets the thumbnail and records the id in a capped recent list in preferences.
 * refreshTypeText publishes a label chosen by the model type and reflects whichever model was
 * stored last.
 */
package com.norlanor.norvovia.ui.coordi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.coordi.CoordiV3Entity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.recommend_coordi.RecommendCoordiModel
import com.norvovia.model.ui.recommend_coordi.Type
import com.norvovia.usertracking.model.UserContextTracking
import com.norlanor.norvovia.base.BottomSheetViewModel
import analytics.AmplitudeManager
import mg.AmplitudeEventMapper
import pe.ProductListAdapter
import re.CategoryTabType
import uh.CoordiItemModel
import core.PrefManager
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class RecommendCoordiBottomSheetViewModel(
    private val resManager: ResourceManager,
    private val prefManager: PrefManager
) : BottomSheetViewModel() {
    private val productStateHolder by lazy {
        ProductListAdapter()
    }
    val productState: ProductListAdapter
        get() = productStateHolder

    private val typeTextHolder by lazy {
        MutableLiveData<String>()
    }
    val typeText: LiveData<String>
        get() = typeTextHolder

    private val thumbHolder by lazy {
        MutableLiveData<String>()
    }
    val mainImageThumb: LiveData<String>
        get() = thumbHolder

    /**
     * Starts as an empty model until showRecommendCoordi replaces it; typeLabel and the getters
     * read this field.
     */
    private var recommendCoordi = RecommendCoordiModel()

    private var screenName = ""
    fun getScreenName(): String {
        return screenName
    }

    fun getRecommendCoordi(): RecommendCoordiModel {
        return recommendCoordi
    }

    /**
     * PIN and CART map to localized strings; every other type gives an empty string.
     */
    val typeLabel: String
        get() {
            return when (recommendCoordi.type) {
                Type.PIN -> {
                    resManager.getString(StringRes.recommend_coordi_pin)
                }
                Type.CART -> {
                    resManager.getString(StringRes.recommend_coordi_cart)
                }
                else -> ""
            }
        }


    /**
     * Keeps at most 20 ids, oldest first: with 20 stored, a new id drops index 0 and is appended,
     * so the size stays 20. An id already present is neither added again nor moved.
     */
    private fun saveRecentCoordi(model: RecommendCoordiModel) {
        val key = model.id.toString()
        val list = prefManager.get("add_recommend_coordi", String::class.java).toMutableList()

        if (!list.contains(key)) {
            if (list.size >= 20) {
                list.removeAt(0)
            }
            list.add(key)
            prefManager.put("add_recommend_coordi", list)
        }
    }

    private fun buildCoordiList(
        dataList: List<CoordiV3Entity>,
        uiTag: CategoryTabType,
        recommendCoordiModel: RecommendCoordiModel
    ): MutableList<CoordiItemModel> {
        val list = mutableListOf<CoordiItemModel>()
        // One tracking object, carrying the product context derived from uiTag, is shared by every
        // item in the list.
        val aenums = AmplitudeEventMapper.toFAenum(uiTag)
        val hashMap = hashMapOf<String, String>().apply {
            put(FAenums.PARAM_PRODUCT_CONTEXT.value, aenums.value)
        }
        val tracking = UserContextTracking(amplitudeDetailPoint = hashMap)
        // Each entity becomes one item carrying the model's id, screen name, point value and type.
        dataList.forEach {
            list.add(
                CoordiItemModel(
                    recommendCoordiModel.id,
                    recommendCoordiModel.screenName,
                    recommendCoordiModel.pointValue.value,
                    recommendCoordiModel.type.value,
                    it
                ).apply {
                    setTracking(tracking)
                    setUiTag(uiTag)
                }
            )
        }
        return list
    }

    fun refreshTypeText() {
        // This shows the localized typeLabel.
        typeTextHolder.value = typeLabel
    }

    fun showRecommendCoordi(tempRecommendCoordiModel: RecommendCoordiModel) {

        // This field now references the same object the caller passed, so the pointValue change
        // below is also visible through the caller's reference.
        recommendCoordi = tempRecommendCoordiModel
        // Point values other than the three listed map to NONE.
        val screenTag = when (tempRecommendCoordiModel.pointValue) {
            FAenums.POINT_VALUE_ITEM_DETAIL -> CategoryTabType.PRD_ITEM_DETAIL_RELATION_COORDI_BOTTOM_SHEET
            FAenums.POINT_VALUE_INTEGRATED_SEARCH_PRODUCT -> CategoryTabType.PRD_INTEGRATED_SEARCH_PRODUCT_RELATION_COORDI_BOTTOM_SHEET
            FAenums.POINT_VALUE_PRODUCT_CATEGORY_SEARCH -> CategoryTabType.PRD_PRODUCT_CATEGORY_SEARCH_RELATION_COORDI_BOTTOM_SHEET
            else -> CategoryTabType.NONE
        }
        // Taken from the ITEM_DETAIL point in amplitudeManager, or empty when there is none.
        screenName = amplitudeManager.pointFor(AmplitudeManager.AmplitudeEventType.ITEM_DETAIL) ?: ""
        // Assigned before the list is built, so every item receives the point value mapped from
        // screenTag rather than the incoming one.
        recommendCoordi.pointValue = AmplitudeEventMapper.toFAenum(screenTag)


        productStateHolder.setItems(
            buildCoordiList(
                tempRecommendCoordiModel.dataList,
                screenTag,
                recommendCoordi
            )
        )
        thumbHolder.value = recommendCoordi.mainImageThumb

        // Recorded only after the adapter and thumbnail have been updated.
        saveRecentCoordi(recommendCoordi)
    }
}
