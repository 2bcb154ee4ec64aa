/*
 * Builds the item list for a product's info screen. Once a product detail is set, four Singles
 * build the company, product-notice, delivery and refund sections, and these are zipped with the
 * product's HTML into one list. Three recommendation queries are then zipped into another list.
 * Each list goes to similarListStore through emitUiList. productId comes from the saved state in
 * onScreenCreated and is read by the HTML item and every recommendation query, so onScreenCreated
 * is expected to run before setProductDetail. Each subscription is added to compositeDisposable
 * from the base class.
 */
package com.norlanor.norvovia.ui.product_detail

import category.CategoryTabType
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.presentation.models.product_detail.ProductDetailIntentModel
import com.norlanor.norvovia.base.FragmentViewModel
import formatter.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import ho.SingleEmitter
import productinfo.HtmlItem
import productinfo.InfoItem
import productinfo.InfoRow
import productinfo.InfoSection
import productinfo.RecommendationSection
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes
import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter
import uimodel.DividerItem
import uimodel.SpacerItem
import uimodel.UiModel
import usecase.GetMatchingProductListUseCase
import usecase.GetSimilarProductListUseCase
import usecase.GetTogetherProductListUseCase
import ef.SchedulerProvider as RxUtil
import com.norlanor.norvovia.utils.ViewUtils
import io.reactivex.rxkotlin.addTo
import java.io.IOException

class ProductInfoFragmentViewModel(
    private val resManager: ResourceManager,
    private val getSimilarProductListUseCase: GetSimilarProductListUseCase,
    private val getMatchingProductListUseCase: GetMatchingProductListUseCase,
    private val getTogetherProductListUseCase: GetTogetherProductListUseCase
) : FragmentViewModel() {

    private var productDetail: ProductDetailEntity? = null
    /**
     * Stays -1 until onScreenCreated finds an intent model in the saved state. If setProductDetail
     * runs first, the HTML item and all three recommendation queries see -1.
     */
    private var productId: Long = -1

    /**
     * Receives every list passed to emitUiList, both info sections and recommendation sections;
     * created on first access.
     */
    private val similarListStore by lazy { ProductListAdapter() }
    /**
     * Holds an Int that starts at 0, which resetPaging restores.
     */
    val pagingState by lazy { ObservableValue(0) }
    val chipState by lazy { ActionEvent() }

    val similarList get() = similarListStore

    fun resetPaging() {
        pagingState.setValue(0)
    }

    fun setProductDetail(productDetail: ProductDetailEntity) {
        this.productDetail = productDetail
        // Each call starts another subscription, and nothing here cancels one begun by an earlier
        // call.
        startInfoListening(productDetail)
    }

    private fun startInfoListening(productDetail: ProductDetailEntity) {
        // Single.zip waits for all four sections and passes them to the combiner in argument
        // order. The list is therefore always HTML, company, notice, delivery, refund, whichever
        // source finishes first. If any one source errors, the zip errors and the error reaches
        // the empty handler given to subscribe.
        Single.zip(
            companyInfoObservable(productDetail),
            displayInfoObservable(productDetail),
            deliveryInfoObservable(),
            refundInfoObservable()
        ) { company, infoNotice, delivery, refund ->
            val items = mutableListOf<UiModel>()
            items += HtmlItem(System.currentTimeMillis(), productDetail.html, productId = productId)
            items += company
            items += infoNotice
            items += delivery
            items += refund
            items
        }
            .o(::emitUiList)
            .o { buildRecommendations() }
            .o(::emitUiList)
            .o {
                // The last step in the chain emits a list holding only a 40 dp spacer.
                emitUiList(listOf(
                    SpacerItem(ViewUtils.dpToPx(40))
                ))
            }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    /**
     * Single.create turns any exception thrown by fillCompanyInfo outside its own try, such as
     * from the title lookup, into an error of this Single.
     */
    private fun companyInfoObservable(productDetail: ProductDetailEntity): Single<UiModel> {
        return Single.create { emitter ->
            fillCompanyInfo(productDetail, emitter)
        }.c(RxUtil.applySingleMergeIO())
    }

    /**
     * Delivery and refund sections are fixed resource text, wrapped the same way so they can join
     * the zip.
     */
    private fun deliveryInfoObservable(): Single<UiModel> {
        return Single.create { emitter ->
            fillDeliveryInfo(emitter)
        }.c(RxUtil.applySingleMergeIO())
    }

    private fun refundInfoObservable(): Single<UiModel> {
        return Single.create { emitter ->
            fillRefundInfo(emitter)
        }.c(RxUtil.applySingleMergeIO())
    }

    /**
     * Wraps fillDisplayInfo in the same way as the company section.
     */
    private fun displayInfoObservable(productDetail: ProductDetailEntity): Single<UiModel> {
        return Single.create { emitter ->
            fillDisplayInfo(productDetail, emitter)
        }.c(RxUtil.applySingleMergeIO())
    }

    /**
     * An empty result becomes a default RecommendationSection, which buildRecommendations drops.
     * Otherwise the result becomes a section titled and tagged for similar products.
     */
    private fun convertSimilar(productId: Long): Single<RecommendationSection> {
        return getSimilarProductListUseCase
            .execute(productId, forceRefresh = false)
            .map { products ->
                if (products.isEmpty())
                    RecommendationSection()
                else
                    RecommendationSection(
                        productId,
                        resManager.getString(StringRes.similarProductsTitle),
                        CategoryTabType.PRD_DETAIL_SIMILAR,
                        products
                    )
            }
            .c(RxUtil.applySingleMergeIO())
    }

    /**
     * Same shape as convertSimilar, with the matching title and tab type. The numeric argument is
     * passed through unchanged.
     */
    private fun convertMatching(productId: Long): Single<RecommendationSection> {
        return getMatchingProductListUseCase
            .execute(productId, 100, false)
            .map { products ->
                if (products.isEmpty())
                    RecommendationSection()
                else
                    RecommendationSection(
                        productId,
                        resManager.getString(StringRes.matchingProductsTitle),
                        CategoryTabType.PRD_DETAIL_MATCHING,
                        products
                    )
            }
            .c(RxUtil.applySingleMergeIO())
    }

    /**
     * Same shape as convertSimilar, with the together title and tab type.
     */
    private fun convertTogether(productId: Long): Single<RecommendationSection> {
        return getTogetherProductListUseCase
            .execute(productId, 99, false)
            .map { products ->
                if (products.isEmpty())
                    RecommendationSection()
                else
                    RecommendationSection(
                        productId,
                        resManager.getString(StringRes.togetherProductsTitle),
                        CategoryTabType.PRD_DETAIL_TOGETHER,
                        products
                    )
            }
            .c(RxUtil.applySingleMergeIO())
    }

    /**
     * The combiner receives the results in argument order, so sections appear as similar,
     * matching, together. For example, if only the matching query returns products, the list has
     * one item. If any query errors, the whole Single errors and no recommendation list is built.
     */
    private fun buildRecommendations(): Single<List<UiModel>> {
        return Single.zip(
            convertSimilar(productId),
            convertMatching(productId),
            convertTogether(productId)
        ) { similar, matching, together ->
            val items = mutableListOf<UiModel>()

            // Sections without products keep the default id and are skipped
            if (similar.id != -1L)
                items += similar

            if (matching.id != -1L)
                items += matching

            if (together.id != -1L)
                items += together

            items
        }.c(RxUtil.applySingleMergeIO())
    }

    /**
     * The map ignores its argument and uses uiModels, which is the same list. On success the
     * result is always true, which only signals completion to the next step.
     */
    private fun emitUiList(uiModels: List<UiModel>): Single<Boolean> {
        return Single
            .just(uiModels)
            .map {
                // Hands the whole list to the adapter in one call.
                similarListStore.setItems(uiModels)
                true
            }
            .D(AndroidSchedulers.mainThread())
    }

    /**
     * Adds rows in a fixed order: divider, company name, phone, business hours, return address,
     * delivery cost, refund account, registration number, CEO, email, mail-order number. addRow
     * skips any row whose value is null or empty.
     */
    private fun fillCompanyInfo(productDetail: ProductDetailEntity, emitter: SingleEmitter<UiModel>) {
        val list = arrayListOf<UiModel>()

        // An exception anywhere in this try stops further rows but keeps those already added. The
        // section is still emitted.
        try {
            val extraInfo = productDetail.store.extraInfo
            val refundInfo = productDetail.store.refundInfo

            addSpacer(list = list)
            addResourceRow(StringRes.companyName, extraInfo?.companyName, list)
            addResourceRow(StringRes.phoneNumber, refundInfo?.phoneNumber, list)
            addResourceRow(StringRes.businessHours, extraInfo?.businessHours, list)
            addResourceRow(StringRes.returnAddress, refundInfo?.address, list)

            refundInfo?.let {
                val prepaid = it.prepaidDeliveryCost
                val collect = it.collectDeliveryCost

                // The cost row needs both prices; with only the prepaid cost set, no row is added.
                if (prepaid != null && collect != null) {
                    // If formatting fails, for example because the placeholders don't match the
                    // two arguments, the result is null and the row is skipped.
                    val deliveryPrice = try {
                        val string = resManager.getString(StringRes.deliveryCostFormat)
                        String.format(string, *arrayOf(PriceFormatter.formatPrice(prepaid), PriceFormatter.formatPrice(collect)))
                    } catch (e: Exception) {
                        null
                    }

                    if (!deliveryPrice.isNullOrEmpty())
                        addResourceRow(StringRes.deliveryCost, deliveryPrice, list)
                }

                // Joins bank, account and holder name with ", " and skips blank parts. Bank "B",
                // an empty account and name "N" give "B, N". If all three are blank, no row is
                // added.
                val stringBuilder = StringBuilder()

                val bank = it.bank
                if (!bank.isNullOrEmpty()) {
                    stringBuilder.append(it.bank)
                }

                val account = it.account
                if (!account.isNullOrEmpty()) {
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
                    stringBuilder.append(it.account)
                }

                val name = it.name
                if (!name.isNullOrEmpty()) {
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(", ")
                    stringBuilder.append(it.name)
                }

                if (stringBuilder.isNotEmpty())
                    addResourceRow(StringRes.refundAccount, stringBuilder.toString(), list)
            }

            addResourceRow(StringRes.companyRegistrationNumber, extraInfo?.companyRegistrationNumber, list)
            addResourceRow(StringRes.ceo, extraInfo?.ceo, list)
            addResourceRow(StringRes.email, extraInfo?.email, list)
            addResourceRow(StringRes.mailOrderNumber, extraInfo?.mailOrderNumber, list)
        } catch (e: Exception) {
        }

        // Emitted even when the list holds only the divider, or nothing at all if the try failed
        // before addSpacer.
        emitter.onSuccess(
            InfoSection(
                resManager.getString(StringRes.companyInfoTitle),
                items = list
            )
        )
    }

    private fun fillDeliveryInfo(emitter: SingleEmitter<UiModel>) {
        emitter.onSuccess(
            InfoSection(
                resManager.getString(StringRes.deliveryInfoTitle),
                items = listOf(
                    InfoItem(resManager.getString(StringRes.deliveryInfoDescription))
                )
            )
        )
    }

    private fun fillRefundInfo(emitter: SingleEmitter<UiModel>) {
        emitter.onSuccess(
            InfoSection(
                resManager.getString(StringRes.refundInfoTitle),
                items = listOf(
                    InfoItem(resManager.getString(StringRes.refundInfoDescription))
                )
            )
        )
    }

    /**
     * Turns each displayInfo entry into a key/value row under the product-notice title.
     */
    private fun fillDisplayInfo(productDetail: ProductDetailEntity, emitter: SingleEmitter<UiModel>) {
        val list = arrayListOf<UiModel>()

        try {
            val displayInfo = productDetail.displayInfo

            addSpacer(list = list)

            // Each entry needs at least two elements, and the first two are cast to String. An
            // entry like ["Origin", "X"] gives a row, and a one-element entry is skipped. A failed
            // cast is caught per entry, so the remaining entries are still processed.
            displayInfo.onEach {
                try {
                    if (it.size > 1) {
                        addRow(it[0] as String, it[1] as String, list)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        emitter.onSuccess(
            InfoSection(
                resManager.getString(StringRes.productInfoNoticeTitle),
                items = list
            )
        )
    }

    /**
     * The default height is 1 dp converted to pixels. Callers pass list by name because height
     * comes first.
     */
    private fun addSpacer(height: Int = ViewUtils.dpToPx(1), list: MutableList<UiModel>) {
        list += DividerItem(resManager.getColor(ColorResIds.divider), height)
    }

    private fun addResourceRow(stringId: Int, value: String?, list: MutableList<UiModel>) {
        return addRow(resManager.getString(stringId), value, list)
    }

    /**
     * Null and empty values add no row, so absent optional store fields leave no blank line.
     */
    private fun addRow(key: String, value: String?, list: MutableList<UiModel>) {
        if (!value.isNullOrEmpty())
            list += InfoRow(key, value)
    }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()

        // Reads the intent model stored under this key. If it is absent, productId stays -1.
        savedStateHandle.get<ProductDetailIntentModel>("com_norlanor_norvovia_product_detail_data")?.let {
            productId = it.productId
        }
    }
}
