/*
 * Holds the state of adding a closet item: a product, a main and sub category pair, a color list
 * and a detail-filter list, set step by step through setCategories, setColors and setDetails. Each
 * setter clears the lists chosen after it, sends a tracking event built from the current state,
 * then posts its change event. The same state feeds the summary texts, the product query map and
 * the request body. postAddMyCloset sends that body and, on success, stores a result code and
 * saved point in saved state and posts saveEvent; on failure it posts an error message.
 */
package com.norlanor.norvovia.ui.closet_my.add

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bs.Logger
import com.norvovia.model.body.MyClosetBody
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.closet.ClosetUpdateEntity
import com.norvovia.model.entity.filter.FilterV4ColorEntity
import com.norvovia.model.enums.FAenums
import com.norvovia.model.query.ProductListV4QueryMap
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel
import com.norlanor.norvovia.base.ActivityViewModel
import ef.SchedulerProvider
import usecase.PostMyClosetUseCase
import pe.ActionEvent
import pe.ProductListAdapter
import uf.errorMessage
import com.norlanor.norvovia.isNotNull as hasValue
import com.norlanor.norvovia.R
import ye.ResourceManager
import io.reactivex.rxkotlin.addTo

class MyClosetAddViewModel(
    private val resourceManager: ResourceManager,
    private val postMyClosetUseCase: PostMyClosetUseCase
) : ActivityViewModel() {
    /**
     * Each event is posted with Unit only after its step's state is stored and tracked, so
     * observers read the new values.
     */
    val categoryChangeEvent by lazy { ActionEvent<Any>() }
    val colorChangeEvent by lazy { ActionEvent<Any>() }
    val detailChangeEvent by lazy { ActionEvent<Any>() }

    private val placeholderLiveData by lazy { MutableLiveData<Unit>() }
    /**
     * Starts as null, so hasMainCategory is false until setCategories runs.
     */
    private val mainCategoryLiveData by lazy { MutableLiveData<TabCategoryEntity?>(null) }
    private val subCategoryLiveData by lazy { MutableLiveData<TabCategoryEntity?>() }
    /**
     * Both lists are typed Any: colorList holds the color code strings from setColors and
     * detailList holds DetailFilterV4ItemModel, which the casts below depend on.
     */
    private val colorList by lazy { ProductListAdapter<Any>() }
    private val detailList by lazy { ProductListAdapter<Any>() }

    private val productLiveData by lazy { MutableLiveData<ProductV3Entity?>() }
    val product: LiveData<ProductV3Entity?> get() = productLiveData

    val mainCategory: LiveData<TabCategoryEntity?> get() = mainCategoryLiveData
    val subCategory: LiveData<TabCategoryEntity?> get() = subCategoryLiveData
    val colors: ProductListAdapter<Any> get() = colorList
    val details: ProductListAdapter<Any> get() = detailList

    fun setProduct(product: ProductV3Entity?) {
        productLiveData.value = product
    }

    /**
     * Choosing categories resets the later steps, so colors and details picked under an earlier
     * category never mix with the new pair.
     */
    fun setCategories(main: TabCategoryEntity, sub: TabCategoryEntity) {
        mainCategoryLiveData.value = main
        subCategoryLiveData.value = sub

        if (colors.items.isNotEmpty()) {
            colorList.clear()
        }
        if (details.items.isNotEmpty()) {
            detailList.clear()
        }

        // tracking
        trackCategoryDone()
        categoryChangeEvent.postValue(Unit)
    }

    /**
     * A new color set also clears details, because details are chosen after colors.
     */
    fun setColors(colors: Set<FilterV4ColorEntity>) {
        if (this.colors.items.isNotEmpty()) {
            colorList.clear()
        }

        if (this.details.items.isNotEmpty()) {
            detailList.clear()
        }

        // Only each color's code is kept; the summary, query and body read these back as strings.
        colorList.setItems(colors.map { it.code })

        // tracking
        trackColorDone()
        colorChangeEvent.postValue(Unit)
    }

    /**
     * Replaces details only; categories and colors stay as they are.
     */
    fun setDetails(details: List<DetailFilterV4ItemModel>) {
        if (this.details.items.isNotEmpty()) {
            detailList.clear()
        }
        detailList.setItems(details)

        // tracking
        trackDetailDone()
        detailChangeEvent.postValue(Unit)
    }

    /**
     * tracking
     */
    private fun trackCategoryDone() = tracker().track(FAenums.CLOSET_REGISTER_CATEGORY_DONE) {
        putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        put(FAenums.PARAM_DIVISION_1, mainCategory.value?.name)
        put(FAenums.PARAM_DIVISION_2, subCategory.value?.name)
    }

    private fun trackColorDone() = tracker().track(FAenums.CLOSET_REGISTER_COLOR_DONE) {
        putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        put(FAenums.PARAM_DIVISION_1, mainCategory.value?.name)
        put(FAenums.PARAM_DIVISION_2, subCategory.value?.name)
        put(FAenums.PARAM_COLORS, colors.items.toString())
    }

    private fun trackDetailDone() = tracker().track(FAenums.CLOSET_REGISTER_DETAIL_DONE) {
        putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        put(FAenums.PARAM_DIVISION_1, mainCategory.value?.name)
        put(FAenums.PARAM_DIVISION_2, subCategory.value?.name)
        put(FAenums.PARAM_COLORS, colors.items.toString())

        // Groups detail names by group name, removes duplicates with a set and sends one custom
        // parameter per group; for example (A,x), (A,y), (B,z) give A with {x, y} and B with {z}.
        val map = details.items
            .map { it as DetailFilterV4ItemModel }
            .groupBy({ it.groupName }, { it.name }).map { it.key to it.value.toHashSet() }

        for (pair in map) {
            putCustom(pair.first, pair.second.toString())
        }
    }

    private fun trackItemDone(updateEntity: ClosetUpdateEntity) = tracker().track(FAenums.CLOSET_REGISTER_ITEM_DONE) {
        putEnum(FAenums.PARAM_POINT, FAenums.POINT_VALUE_CLOSET_MAIN)
        put(FAenums.PARAM_DIVISION_1, mainCategory.value?.name)
        put(FAenums.PARAM_DIVISION_2, subCategory.value?.name)
        put(FAenums.PARAM_COLORS, colors.items.toString())

        val map = details.items
            .map { it as DetailFilterV4ItemModel }
            .groupBy({ it.groupName }, { it.name }).map { it.key to it.value.toHashSet() }
        for (pair in map) {
            putCustom(pair.first, pair.second.toString())
        }
        // The product id comes from the server response, not from the product set earlier.
        put(FAenums.PARAM_PRODUCT_ID, updateEntity.memberClothesInfo?.productId)
    }

    fun hasMainCategory() = mainCategory.value.hasValue()
    /**
     * Appends to the category path a separator in the summarySeparator color, then the first color
     * and the count of the rest; three colors c1, c2, c3 give "Main > Sub | c1+2". With no colors,
     * only the path is returned.
     */
    fun getCategorySummary(): CharSequence {
        val result = SpannableStringBuilder()
        result.append(getCategoryPath())

        val sub = StringBuilder()
        if (colors.items.isNotEmpty()) {
            sub.append(colorList.items[0] as String)

            if (colors.itemCount > 1) {
                sub.append("+${colors.itemCount - 1}")
            }
        }

        if (sub.isNotEmpty()) {
            result.append(SpannableStringBuilder(" | ").apply {
                setSpan(
                    ForegroundColorSpan(resourceManager.getColor(R.color.summarySeparator)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            result.append(sub)
        }

        return result
    }

    /**
     * Builds on the category summary and appends details the same way, so with both lists filled
     * the text has two separators, as in "Main > Sub | c1 | d1+1".
     */
    fun getDetailSummary(): CharSequence {
        val result = SpannableStringBuilder()
        result.append(getCategorySummary())

        val sub = StringBuilder()
        if (details.items.isNotEmpty()) {
            sub.append((details.items[0] as DetailFilterV4ItemModel).name)

            if (details.itemCount > 1) {
                sub.append("+${details.itemCount - 1}")
            }
        }

        if (sub.isNotEmpty()) {
            result.append(SpannableStringBuilder(" | ").apply {
                setSpan(
                    ForegroundColorSpan(resourceManager.getColor(R.color.summarySeparator)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })

            result.append(sub)
        }

        return result
    }

    /**
     * A null category is printed as the text "null" by the string template.
     */
    fun getCategoryPath() = "${mainCategoryLiveData.value?.name} > ${subCategoryLiveData.value?.name}"

    fun getProductQuery(): ProductListV4QueryMap {
        val queryMap = ProductListV4QueryMap()

        /*
         * 카테고리 셋팅
         */

        subCategoryLiveData.value?.let {
            // when takes the first match: keywords win over product category ids, and if neither
            // is present no category filter is set.
            when {
                it.hasKeywords() -> queryMap.keywords = listOf(it.queryName)
                it.hasProductCategoryIds() -> queryMap.productCategoryIdsQuery = it.productCategoryIdsQuery
            }
        }

        /*
         * 컬러 설정
         */
        if (colors.items.isNotEmpty()) {
            // Cast relies on setColors storing code strings; an empty selection sets null rather
            // than an empty list.
            queryMap.colors = colors.items as List<String>
        } else {
            queryMap.colors = null
        }


        /*
         * 디테일 필터 설정
         */
        if (details.items.isNotEmpty()) {
            // Only each detail's code goes into the query; an empty list leaves the field null.
            queryMap.detailFilters = details.items
                .map { it as DetailFilterV4ItemModel }
                .map { it.code }
        } else {
            queryMap.detailFilters = null
        }


        return queryMap
    }

    fun getCategoryPair() = mainCategoryLiveData.value to subCategoryLiveData.value

    fun postAddMyCloset() {
        val body = buildBody()
        Logger.log("ClosetAddBody : $body")
        // Loading is shown on subscribe and hidden in doFinally, which runs after both success and
        // error.
        val disposable = postMyClosetUseCase.execute(body)
            .compose(SchedulerProvider.singleSchedulers())
            .doOnSubscribe {
                showLoading()
            }
            .doFinally {
                hideLoading()
            }
            .subscribe({
                // Result code and save point are kept in saved state under these keys for the
                // screen that reads them.
                putSavedState("res_code", Activity.RESULT_OK)
                // A missing savedPoint is stored as 0.
                putSavedState("com_norlanor_norvovia_my_closet_add_complete_save_point", it.savedPoint ?: 0)

                saveEvent.postValue(it)
                Logger.log("postAddMyCloset Success] $it")

                // tracking
                trackItemDone(it)
            }, {
                // Errors are turned into a message through the resource manager, and no save state
                // is written.
                postMessage(it.errorMessage(resourceManager))
            })
        // Adding to compositeDisposable ties the request to this view model's disposables.
        disposable.addTo(compositeDisposable)
    }

    private fun buildBody(): MyClosetBody {
        // With no product, id is null and toString() gives the text "null".
        val productId = product.value?.id.toString()
        // Missing image or category names become empty strings.
        val img = product.value?.imageThumb ?: ""
        val main = mainCategory.value?.name ?: ""
        val sub = subCategory.value?.name ?: ""
        // Cast relies on colorList holding strings, as set in setColors.
        val colors = colors.items as List<String>
        // Each detail is sent with its attribute id, name and group name.
        val details = details.items
            .map { it as DetailFilterV4ItemModel }
            .map { MyClosetBody.DetailInfo(it.attributeId, it.name, it.groupName) }

        return MyClosetBody(
            productId, img, main, sub, colors, details
        )
    }

    /**
     * Carries the ClosetUpdateEntity returned by a successful save.
     */
    val saveEvent by lazy { ActionEvent<Any>() }
}
