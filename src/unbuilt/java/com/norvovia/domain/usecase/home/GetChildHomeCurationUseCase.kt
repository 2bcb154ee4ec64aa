/*
 * Builds the child home screen's curation section as one Rx result. invoke zips the remote staff
 * type, the system config and the personalized products, then picks a branch. Staff curation
 * parses every configured curation entry and loads a first page for each. MD curation zips three
 * keyed product lists, each with review summaries attached, plus a header title. Any other type
 * checks a feature flag and then the member's join date. Many failure paths end in a None model
 * that carries the personalized product list. The curation models have their first page and count
 * filled in by mutation.
 */
package com.norvovia.domain.usecase.home

import ad.ReviewSummaryErrorReturn
import repository.BannerRepository
import repository.ProductRepository
import repository.RemoteConfigRepository
import be.GetProductsUseCase
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.norvovia.model.base.JSendList
import com.norvovia.model.body.ProductListReviewSummaryBody
import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.config.HomeCurationEntity
import com.norvovia.model.entity.reviews.ProductListReviewSummaryEntity
import com.norvovia.model.enums.HomeStaffType
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.home.ChildHomeCurationModel
import com.norvovia.model.ui.home.ChildHomeProductListModel
import ho.Flowable
import io.reactivex.Single
import ho.SingleSource
import jd.GetSystemConfigUseCase
import io.reactivex.functions.Function
import ld.GetCoordiUseCase2
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * getSystemConfigUseCase is invoked again inside several branches, so one invoke can request the
 * system config more than once.
 */
class GetChildHomeCurationUseCase(
    private val remoteRepository: RemoteConfigRepository,
    private val bannerRepository: BannerRepository,
    private val productRepository: ProductRepository,
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val getProductsUseCase: GetProductsUseCase,
    private val getCoordiUseCase: GetCoordiUseCase2,
    private val getPersonalizeProductsUseCase: GetPersonalizeProductsUseCase
) {

    companion object {
        /**
         * Keys passed to curationList. Their results become the MD curation's first, second and
         * third sections, in A, B, C order.
         */
        private const val CURATION_KEY_A = "A"
        private const val CURATION_KEY_B = "B"
        private const val CURATION_KEY_C = "C"
        /**
         * The trailing offset characters are plain literal text in this pattern, so a parsed
         * string must end with exactly that text.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS+09:00"

    }

    /**
     * joinedAt is read only on the fallback branch. No error handler is attached at this level, so
     * a failure in any of the three zipped sources fails the returned Single.
     */
    operator fun invoke(joinedAt: String): Single<ChildHomeCurationModel> {
        return Single.zip(
            remoteRepository.getHomeStaffType(),
            getSystemConfigUseCase(),
            getPersonalizeProductsUseCase(),
            StaffTypeTripleFactory::createStaffTriple
        )
            .flatMap {
                // The triple's third element is the personalized product list that the None
                // fallbacks reuse.
                when (it.first) {
                    HomeStaffType.CURATION -> reqStaffCuration(it.third)

                    // The MD branch ignores the personalized list. Its None result uses
                    // ChildHomeProductListModel.None() instead.
                    HomeStaffType.MD -> reqMdCuration()

                    else ->
                        remoteRepository
                            .getFeatureFlag()
                            .flatMap(
                                CurationSourceSelector(
                                    joinedAt = joinedAt,
                                    triple = it
                                )
                            )
                }
            }
    }

    /**
     * Turns each parsed entry of configModel.homeCurationMap into a page-loading Single. The
     * colorMap comes from getHomeCurationMap. An empty parse result throws inside the zip
     * function. That error, like any later one, is swallowed by onErrorReturn into None.
     */
    private fun reqStaffCuration(productListModel: ChildHomeProductListModel): Single<ChildHomeCurationModel> {
        return Single
            .zip(remoteRepository.getHomeCurationMap().subscribeOn(Schedulers.io()),
                getSystemConfigUseCase().subscribeOn(Schedulers.io()),
                { colorMap, configModel ->
                    configModel.homeCurationMap.toCurationEntities()
                        .map { curationEntity ->
                            if (curationEntity.type == "product") {
                                // Only the exact type "product" goes here. Every other type value
                                // is treated as a coordi curation.
                                getProductCuration(curationEntity, colorMap, productListModel)
                            } else {
                                getCoordiCuration(curationEntity, colorMap, productListModel)
                            }
                        }
                        .takeIf { it.isNotEmpty() } ?: throw NullPointerException("Curation is Null")
                }
            )
            .flatMap {
                // concat subscribes to the singles one after another, so results keep the
                // configuration order. If any single fails, the whole staff curation falls back to
                // None.
                combineProductList(
                    list = it,
                    productListModel = productListModel
                )
            }
            .onErrorReturn { noneOnStaffError(productListModel, it) }
    }

    /**
     * The throwable is discarded. Every staff failure looks the same to the caller.
     */
    private fun noneOnStaffError(
        productListModel: ChildHomeProductListModel,
        it: Throwable
    ) = ChildHomeCurationModel.None(productListModel)

    /**
     * buffer(list.size) collects every emitted model into one list, e.g. three curations become
     * one list of three. The takeIf check upstream guarantees size ≥ 1.
     */
    private fun combineProductList(
        list: List<Single<ChildHomeCurationModel>>,
        productListModel: ChildHomeProductListModel
    ) = Single
        .concat(list)
        .buffer(list.size)
        .map(CurationGrouper(productListModel))
        .singleOrError()


    /**
     * The zip waits for all four sources. Failed curationList calls were already absorbed inside
     * reqMdProduct.
     */
    private fun reqMdCuration(): Single<ChildHomeCurationModel> {
        return Single.zip(
            reqMdProduct(CURATION_KEY_A),
            reqMdProduct(CURATION_KEY_B),
            reqMdProduct(CURATION_KEY_C),
            reqMdHeaderTitle(),
            MdCurationFactory::buildMdCuration
        )
    }

    private object MdCurationFactory {
        fun buildMdCuration(
            list1: List<ProductV3Entity>,
            list2: List<ProductV3Entity>,
            list3: List<ProductV3Entity>,
            headerTitle: String
        ): ChildHomeCurationModel {
            // Each section is trimmed to an even length unless it holds a single product.
            val mdCuration1 = list1.dropLastIfOdd()
            val mdCuration2 = list2.dropLastIfOdd()
            val mdCuration3 = list3.dropLastIfOdd()

            // Only section A decides emptiness. Because a size of 1 is kept, this is None only
            // when A returned no products at all.
            return if (mdCuration1.isEmpty()) {
                ChildHomeCurationModel.None(ChildHomeProductListModel.None())
            } else {
                ChildHomeCurationModel.MDCuration(
                    mdCuration1,
                    mdCuration2,
                    mdCuration3,
                    headerTitle
                )
            }
        }

        private fun List<ProductV3Entity>.dropLastIfOdd(): List<ProductV3Entity> {
            // Sizes 0, 1, 2 and 4 pass unchanged. A size of 3 becomes 2 and a size of 5 becomes 4.
            return if (this.size == 1 || this.size % 2 == 0) {
                this
            } else {
                this.dropLast(1)
            }
        }

    }

    /**
     * Fetches the config on the io scheduler and keeps only homeMdListHeaderTitle.
     */
    private fun reqMdHeaderTitle(): Single<String> {
        return getSystemConfigUseCase()
            .map(HeaderTitleExtractor::extractHeaderTitle)
            .subscribeOn(Schedulers.io())
    }

    private object HeaderTitleExtractor {
        fun extractHeaderTitle(configModel: ConfigModel): String {
            return configModel.homeMdListHeaderTitle
        }

    }


    /**
     * Loads one curation key's products, then enriches them with review summaries. The Flowable
     * round trip lets flatMap choose between an immediate value and a second request.
     * singleOrError then turns it back into a Single.
     */
    private fun reqMdProduct(curationKey: String): Single<List<ProductV3Entity>> {
        return productRepository.curationList(curationKey)
            .onErrorReturn(::emptyListOnError)
            .toFlowable()
            .flatMap {
                // An empty list skips the review summary request entirely.
                if (it.list.isEmpty()) {
                    Flowable.just(it.list)
                } else {
                    // Ids are sent in product order, so the response can be matched back by
                    // position.
                    productRepository.reviewSummary(
                        ProductListReviewSummaryBody(
                            ids = it.list.map(ProductV3Entity::id)
                        )
                    )
                        .onErrorReturn(ReviewSummaryErrorReturn)
                        .map(ReviewSummaryAttacher(list = it.list))
                        .toFlowable()
                }
            }
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Writes the summaries onto the given entities in place and returns that same list.
     */
    private class ReviewSummaryAttacher(private val list : List<ProductV3Entity>) : Function<JSendList<ProductListReviewSummaryEntity>, List<ProductV3Entity>>{
        override fun apply(it: JSendList<ProductListReviewSummaryEntity>): List<ProductV3Entity> {
            // Pairing is by index: summary i is attached to product i. Products past the end of
            // the summary list keep their existing reviews.
            it.list.forEachIndexed { index, productListReviewSummaryEntity ->
                list[index].reviews = productListReviewSummaryEntity
            }
            return list
        }

    }


    /**
     * A failed curationList request is replaced with a newly constructed JSendList, so the error
     * never reaches reqMdCuration's zip.
     */
    private fun emptyListOnError(it: Throwable) = JSendList<ProductV3Entity>()


    private class CurationGrouper(
        private val productListModel: ChildHomeProductListModel
    ) : Function<List<ChildHomeCurationModel>, ChildHomeCurationModel> {
        // Splits the buffered models by type, keeping their relative order inside each group. None
        // and any other variants are dropped.
        override fun apply(t: List<ChildHomeCurationModel>): ChildHomeCurationModel {
            val productCurationEntities = ArrayList<ChildHomeCurationModel.ProductCuration>()
            val coordiCurationEntities = ArrayList<ChildHomeCurationModel.CoordiCuration>()

            t.forEach {
                when (it) {
                    is ChildHomeCurationModel.ProductCuration ->
                        productCurationEntities += it
                    is ChildHomeCurationModel.CoordiCuration ->
                        coordiCurationEntities += it

                }
            }

            return ChildHomeCurationModel.StaffProductAndCoordiCuration(
                productCurationEntities,
                coordiCurationEntities,
                productListModel
            )
        }
    }

    /**
     * Bundles the zipped group key, color map and config so reqCuration2 can read them
     * positionally.
     */
    private object CurationGroupFactory {
        fun createCurationGroup(
            curationGroupKey: String,
            colorMap: Map<String, String>,
            configModel: ConfigModel
        ) : Triple<String, Map<String, String>, ConfigModel>{
            return Triple(curationGroupKey, colorMap, configModel)
        }
    }

    private object StaffTypeTripleFactory {
        fun createStaffTriple(
            type: HomeStaffType,
            configModel: ConfigModel,
            productList: ChildHomeProductListModel
        ) : Triple<HomeStaffType, Int, ChildHomeProductListModel>{
            // The second slot holds the config's join window, which CurationSourceSelector passes
            // to isWithinDays as a number of days.
            return Triple(type, configModel.homeCurationJoinAtWithIn, productList)
        }
    }

    /**
     * Loads the single curation named by getHomeCurationGroupKey2. Any error in the lookup or the
     * page load becomes None.
     */
    private fun reqCuration2(productListModel: ChildHomeProductListModel): Single<ChildHomeCurationModel> {
        return Single
            .zip(remoteRepository.getHomeCurationGroupKey2().subscribeOn(Schedulers.io()),
                remoteRepository.getHomeCurationMap().subscribeOn(Schedulers.io()),
                getSystemConfigUseCase().subscribeOn(Schedulers.io()),
                CurationGroupFactory::createCurationGroup
            )
            .flatMap {
                 getProductOrCoordiCuration(
                    curationKey = it.first,
                    colorMap = it.second,
                    configModel = it.third,
                    productListModel = productListModel
                )
            }
            .onErrorReturn {
                ChildHomeCurationModel.None(productListModel)
            }
    }

    private fun getProductOrCoordiCuration(
        curationKey: String,
        colorMap: Map<String, String>,
        configModel: ConfigModel,
        productListModel: ChildHomeProductListModel
    ): Single<ChildHomeCurationModel> {
        // Each missing piece returns None rather than an error: no map, an empty key, or a key
        // absent from the map.
        val curationMap = configModel.homeCurationMap ?: return noneCuration(productListModel)

        if (curationKey.isEmpty()) {
            return noneCuration(productListModel)
        }

        val curationJson = curationMap[curationKey] ?: return noneCuration(productListModel)

        // A new Gson instance is created on each call.
        val gson = Gson()
        return try {
            val curationEntity = gson.fromJson<HomeCurationEntity>(
                curationJson,
                object : TypeToken<HomeCurationEntity>() {}.type
            )
            // Only the exact type "product" selects a product curation. Everything else loads as
            // coordi.
            if (curationEntity.type == "product") {
                getProductCuration(curationEntity, colorMap, productListModel)
            } else {
                getCoordiCuration(curationEntity, colorMap, productListModel)
            }
        } catch (e: JsonSyntaxException) {
            noneCuration(productListModel)
        }
    }

    private fun noneCuration(productListModel: ChildHomeProductListModel) : Single<ChildHomeCurationModel>{
        return Single.just(ChildHomeCurationModel.None(productListModel))
    }

    /**
     * Wraps the entity in a ProductCuration and then loads its first page.
     */
    private fun getProductCuration(
        curationEntity: HomeCurationEntity,
        colorMap: Map<String, String>,
        productListModel: ChildHomeProductListModel
    ): Single<ChildHomeCurationModel> {
        return Single
            .create<ChildHomeCurationModel> { emitter ->
                try {
                    // A missing baseCondition becomes an error, not None. On the staff path this
                    // fails the whole combined curation.
                    if (curationEntity.baseCondition == null) {
                        emitter.onError(NullPointerException("BaseCondition is Null"))
                    } else {
                        emitter.onSuccess(
                            ChildHomeCurationModel.ProductCuration(
                                colorMap,
                                curationEntity,
                                productListModel
                            )
                        )
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
            .flatMap { loadProductCurationPage(it, productListModel) }
    }

    private fun getCoordiCuration(
        curationEntity: HomeCurationEntity,
        colorMap: Map<String, String>,
        productListModel: ChildHomeProductListModel
    ): Single<ChildHomeCurationModel> {
        return Single
            .create<ChildHomeCurationModel> { emitter ->
                try {
                    if (curationEntity.baseCondition == null) {
                        emitter.onError(NullPointerException("BaseCondition is Null"))
                    } else {
                        emitter.onSuccess(
                            ChildHomeCurationModel.CoordiCuration(
                                colorMap,
                                curationEntity,
                                productListModel
                            )
                        )
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
            .flatMap { loadCoordiCurationPage(it, productListModel) }
    }

    /**
     * Requests the first product page for the curation's query map, saving the search term. The
     * result is stored on the model.
     */
    private fun loadProductCurationPage(
        curationModel: ChildHomeCurationModel,
        productListModel: ChildHomeProductListModel
    ): Single<ChildHomeCurationModel> {
        // Any variant other than ProductCuration yields None without making a request.
        return if (curationModel !is ChildHomeCurationModel.ProductCuration) {
            noneCuration(productListModel)
        } else {
            getProductsUseCase
                .invoke(curationModel.getQueryMap(), shouldSaveSearchTerm = true)
                .map<ChildHomeCurationModel> { pair ->
                    curationModel.initList.addAll(pair.second)
                    // The total count falls back to 0 when the response carries no metadata.
                    curationModel.initCount = pair.first?.totalCount ?: 0
                    curationModel
                }
        }
    }

    private fun loadCoordiCurationPage(
        curationModel: ChildHomeCurationModel,
        productListModel: ChildHomeProductListModel
    ): Single<ChildHomeCurationModel> {
        // Any variant other than CoordiCuration yields None without making a request.
        return if (curationModel !is ChildHomeCurationModel.CoordiCuration) {
            noneCuration(productListModel)
        } else {
            val queryMap = curationModel.getQueryMap()
            getCoordiUseCase.invoke(queryMap)
                .map<ChildHomeCurationModel> { pair ->
                    curationModel.initList.addAll(pair.second)
                    // The total count falls back to 0 when the response carries no metadata.
                    curationModel.initCount = pair.first?.totalCount ?: 0
                    curationModel
                }
        }
    }

    // Entries that fail to parse are skipped
    private fun Map<String, JsonElement>?.toCurationEntities(): List<HomeCurationEntity> {
        // A null map yields an empty list, which makes reqStaffCuration throw its "Curation is
        // Null" error.
        if (this == null) return emptyList()
        val gson = Gson()
        return this.map {
            try {
                gson.fromJson<HomeCurationEntity>(
                    it.value,
                    object : TypeToken<HomeCurationEntity>() {}.type
                )
            } catch (e: Exception) {
                // filterNotNull also drops entries that Gson itself parses to null.
                null
            }
        }.filterNotNull()
    }

    /**
     * Returns true while the current time is at or before dateString plus the given number of
     * days. For example, with days = 7 it stays true for exactly seven days after the join
     * timestamp. Null, empty or unparsable input gives false.
     */
    private fun isWithinDays(
        dateString: String?,
        days: Int
    ): Boolean {
        return try {
            if (dateString.isNullOrEmpty()) return false

            val locale = Locale.KOREA
            val targetCalendar = Calendar.getInstance(locale).also {
                val simpleDateFormat = SimpleDateFormat(DATE_PATTERN, locale)
                val date = simpleDateFormat.parse(dateString)
                it.time = date
            }
            // Adding to DAY_OF_WEEK advances by whole days and carries over into the month and
            // year.
            targetCalendar.add(Calendar.DAY_OF_WEEK, days)
            Calendar.getInstance(locale).timeInMillis <= targetCalendar.timeInMillis
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Declared inner because it calls the enclosing class's private request methods.
     */
    private inner class CurationSourceSelector(
        private val joinedAt: String,
        private val triple: Triple<HomeStaffType, Int, ChildHomeProductListModel>
    ) : Function<Boolean, SingleSource<ChildHomeCurationModel>> {

        override fun apply(featureFlag: Boolean): SingleSource<ChildHomeCurationModel> {
            return when {
                // The feature flag is checked first, so when it is on, MD curation is shown
                // regardless of the join date.
                featureFlag -> reqMdCuration()
                isWithinDays(joinedAt, triple.second) -> reqCuration2(triple.third)
                else -> noneCuration(triple.third)
            }
        }
    }
}
