/*
 * Assembles the initial data for a product category search screen from seven independent
 * asynchronous lookups. invoke zips singles from the product, tab-category, remote-config,
 * size-dimension and system-config sources, each subscribed on the IO scheduler so they run
 * concurrently. buildResult then turns the combined values into Error when the main category list
 * is empty, or into Success. The keyword source sends a map of default config keys through the
 * remote config repository, and the returned text is parsed from JSON.
 */
package com.norvovia.domain.usecase.product_category_search

import repository.ProductRepository
import repository.RemoteConfigRepository
import repository.TabCategoryRepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvovia.model.entity.AssociatedKeywordEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.remote.RemoteConfigType
import com.norvovia.model.enums.HomeStaffType
import com.norvovia.model.enums.StoreGroupEnum
import com.norvovia.model.enums.TabCategoryType
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.product_category_search.ProductCategorySearchModel
import com.norvovia.model.ui.product_category_search.ProductDimensionSizeModel
import com.norvovia.model.ui.product_condition.ProductConditionAgeRangeModel

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import jd.GetSystemConfigUseCase

class GetProductCategorySearchUseCase(
    private val tabCategoryRepository: TabCategoryRepository,
    private val productRepository: ProductRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val getSizeDimensionsUserUseCase: GetSizeDimensionsUserUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
) {

    operator fun invoke(
        req: ProductCategorySearchModel.Request.Init
    ): Single<ProductCategorySearchModel.Result> {
        // The lambda receives the sources' values by position, so reordering these calls without
        // reordering the parameters mixes up values of matching types. If any source errors, zip
        // emits that error and no result is built.
        return Single.zip(
            fetchProducts(),
            fetchTabCategories(req),
            fetchAgeSortCategories(),
            fetchRemoteKeywords(),
            fetchProductConditions(),
            fetchSizeDimensions(),
            fetchSystemConfig()
        ) { filterCategory, mainCategory, productConditionAgeList, remoteConfig, isSizeListExists, sizeDimensionsUser, configModel ->
            buildResult(
                filterCategory,
                mainCategory,
                productConditionAgeList,
                remoteConfig,
                isSizeListExists,
                sizeDimensionsUser,
                req,
                configModel
            )
        }
    }

    /**
     * Filter categories come from the product repository, unwrapped to their list; subscribing on
     * IO lets zip run this alongside the other sources.
     */
    private fun fetchProducts() = productRepository.fetchFilterCategories()
        .map { it.list }
        .subscribeOn(Schedulers.io())

    /**
     * The staff-type check arrives in the lambda as isSizeListExists.
     */
    private fun fetchProductConditions() = remoteConfigRepository.isStaffType(HomeStaffType.PRODUCT_CONDITION)
        .subscribeOn(Schedulers.io())

    /**
     * The BRAND store group requests brand tabs; any other value requests plain product tabs.
     */
    private fun fetchTabCategories(init: ProductCategorySearchModel.Request.Init) =
        tabCategoryRepository.fetchTabCategories(
            if (init.currentStoreGroup == StoreGroupEnum.BRAND) TabCategoryType.PRODUCT_BRAND else TabCategoryType.PRODUCT
        )
            .map { it.list }
            .subscribeOn(Schedulers.io())

    /**
     * Each age-sort tab category is wrapped in a ProductConditionAgeRangeModel, keeping the
     * repository's order.
     */
    private fun fetchAgeSortCategories() = tabCategoryRepository.fetchTabCategories(TabCategoryType.PRODUCT_AGE_SORT)
        .map { res -> res.list.map { ProductConditionAgeRangeModel(it) } }
        .subscribeOn(Schedulers.io())

    /**
     * The defaults map is passed to updateConfigValues, and the map it emits later feeds
     * getRelationKeywords.
     */
    private fun fetchRemoteKeywords() = getDefaultRemoteConfig()
        .flatMap { remoteConfigRepository.updateConfigValues(it) }
        .subscribeOn(Schedulers.io())

    private fun fetchSizeDimensions() = getSizeDimensionsUserUseCase.fetchSizeDimensionsUser()
        .subscribeOn(Schedulers.io())

    private fun fetchSystemConfig() = getSystemConfigUseCase()
        .subscribeOn(Schedulers.io())

    // Remote config keys to request, with their default values
    private fun getDefaultRemoteConfig(): Single<Map<String, RemoteConfigType>> {
        // The map is created on each subscription; its single key starts with an empty Text
        // default.
        return Single.create { emitter ->
            val map = HashMap<String, RemoteConfigType>()
            map["sub_category_associated_keywords_men"] =
                RemoteConfigType.Text()
            emitter.onSuccess(map)
        }
    }

    /**
     * Falls back to an empty map when the key is absent, its string is null, parsing yields null,
     * or Gson throws. For example, a JSON object with two top-level keys gives a map with two
     * entries.
     */
    private fun getRelationKeywords(map: Map<String, RemoteConfigType>): Map<String, AssociatedKeywordEntity> {
        return map["sub_category_associated_keywords_men"]?.getString()?.let {
            try {
                // The TypeToken keeps the generic map type at runtime, so Gson builds
                // AssociatedKeywordEntity values rather than raw maps.
                Gson().fromJson<Map<String, AssociatedKeywordEntity>>(
                    it,
                    object : TypeToken<Map<String, AssociatedKeywordEntity>?>() {}.type
                )
            } catch (e: Exception) {
                // Any parsing exception is swallowed here, and the elvis below replaces the null
                // with an empty map.
                null
            }
        } ?: emptyMap()
    }

    /**
     * Success carries the filter and main lists, the parsed keywords and the request's store
     * group. The size model is passed only when it is the User subtype, otherwise null.
     */
    private fun buildResult(
        filterCategory: List<TabCategoryEntity>,
        mainCategory: List<TabCategoryEntity>,
        productConditionAgeList: List<ProductConditionAgeRangeModel>,
        remoteConfig: Map<String, RemoteConfigType>,
        isSizeListExists: Boolean,
        sizeDimensionsUser: ProductDimensionSizeModel,
        init: ProductCategorySearchModel.Request.Init,
        configModel: ConfigModel,
    ) = if (mainCategory.isEmpty()) {
        ProductCategorySearchModel.Result.Error
    } else {
        ProductCategorySearchModel.Result.Success(
            filterCategory,
            mainCategory,
            getRelationKeywords(remoteConfig),
            init.currentStoreGroup,
            sizeDimensionsUser as? ProductDimensionSizeModel.User
        )
    }
}
