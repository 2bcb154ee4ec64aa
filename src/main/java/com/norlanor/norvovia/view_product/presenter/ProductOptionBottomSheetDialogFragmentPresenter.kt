/*
 * Backs a bottom sheet where the user picks a partner product's options and then adds them to the
 * cart or starts an order. onViewCreated loads the product from MemoryCache and fills the lookup
 * maps that the other methods read, so it must run before them. In multiple mode the user fills
 * cascading spinners one level at a time, and onOptionSelected narrows each next level to the
 * combinations that match the names already chosen. The view keeps the finished selections, which
 * onCartClicked and onPurchaseClicked read back and check against stock before any network call.
 */
package com.norlanor.norvovia.view_product.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.ScreenLabel
import com.norlanor.norvovia.analytics.SelectionMode
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.PrepareOptions
import com.norlanor.norvovia.models.requests.OptionIdsBody
import com.norlanor.norvovia.models.responses.PartnerProductOptionSpinnerResponse
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductOptionBottomSheetDialogFragmentContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class ProductOptionBottomSheetDialogFragmentPresenter(
    view: ProductOptionBottomSheetDialogFragmentContract.View,
    environment: Environment
) : ProductOptionBottomSheetDialogFragmentContract.Presenter(view, environment) {

    private lateinit var partnerProduct: PartnerProduct
    /**
     * Keyed by spinner level; its size is the number of spinner levels that onOptionSelected works
     * with.
     */
    private val optionDataHashMap = ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>>()
    /**
     * Keyed by the selected option names concatenated with no separator, e.g. "Red" then "M" gives
     * "RedM"; each value holds the stock, price, id and per-level names of that combination.
     */
    private val optionAdditionalInfoHashMap = ConcurrentHashMap<String, PartnerProduct.Info.Options.OptionsData>()
    /**
     * Maps a spinner level to the entry chosen there; entries from earlier passes stay until that
     * level is chosen again.
     */
    private val selectedOptionMap: HashMap<Int, PartnerProductOptionSpinnerResponse>  = hashMapOf()
    /**
     * Reused for every purchase attempt and handed to MemoryCache in onPurchaseConfirmClicked.
     */
    private val selectedPartnerProduct = PartnerProductWithSelectedOption()

    override fun getProductType(): String = partnerProduct.info?.options?.type ?: ""


    override fun onViewCreated() {
        super.onViewCreated()
        // If nothing of type PartnerProduct is cached, the method returns before filling the maps
        // or showing anything.
        partnerProduct = MemoryCache.get("selected_partner_product") as? PartnerProduct ?: return
        optionDataHashMap.putAll(partnerProduct.getOptionsWithOrganizedData())
        optionAdditionalInfoHashMap.putAll(partnerProduct.getOptionAdditionalInfoHashMap())


        if (partnerProduct.info?.options?.type == SelectionMode.MULTIPLE.label) {
            view.showMessageRes(R.string.pay_product_option_title)
            view.showOptions(partnerProduct.getOptionNames(), optionDataHashMap, optionAdditionalInfoHashMap)
        } else if (partnerProduct.info?.options?.type == SelectionMode.SINGLE.label) {
            view.showMessageRes(R.string.pay_product_option_quantity_title)

            // Single mode only shows the first entry of the options data, and its id falls back to
            // 0.
            val partnetProductOption = partnerProduct.info?.options?.data?.get(0)?.data
            val partnetProductOptionId =  partnerProduct.info?.options?.data?.get(0)?.id ?: 0

            view.showOptionPrice(partnetProductOption, partnetProductOptionId, partnerProduct.price)

        } else Timber.d("No option type matched with multiple or single: ${partnerProduct.info?.options?.type}")

    }

    override fun plus(additionalPrice: Int) {
        // Passes the view's current quantity plus the given amount to setTotalPrice.
        view.setTotalPrice(view.getQuantity() + additionalPrice)
    }

    override fun minus(minusPrice: Int) {
        view.setTotalPrice(view.getQuantity() - minusPrice)
    }

    override fun onCartClicked() {
        if (environment.currentMember.hasMember()) {
            val optionIdsBody = OptionIdsBody()
            val selectedOptions = view.getSelectedOptions()
            var hasExceedStock = false
            for (option in selectedOptions) {
                // The elvis operator binds tighter than the comparison, so a missing stock counts
                // as 0 and any count above zero then fails the check.
                if (option.selectedCount > option.data?.stockCount ?: 0) {
                    hasExceedStock = true
                }
            }

            // An option over its stock stops the request without showing a message.
            if (hasExceedStock) {
                return
            }

            if (selectedOptions.isEmpty()) {
                view.showErrorRes(R.string.pay_error_message_buy)
            } else {
                for (option in selectedOptions) {

                    // Each unit is sent as its own id, so a count of 3 adds the same option id
                    // three times.
                    for (i in 0 until option.selectedCount) {
                        optionIdsBody.addOptionId(option.id)
                    }
                }
                environment.apiManager.getService(MemberApi::class.java)
                    .addToCart(optionIdsBody)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        // This runs in doOnNext before observeOn, so the event is sent on the io
                        // thread and only after a successful response.
                        environment.analyticsManager.sendAddToCartEvent(
                            environment.preferencesManager.getString("firebase_analytics_cart_point"),
                            selectedOptions,
                            partnerProduct
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({
                        // Errors are only logged through Timber; the user sees nothing when the
                        // request fails.
                        view.showCartAddedMessage()
                    }, Timber::d)
            }
        } else {
            // A guest only has the click point recorded and the dialog closed.
            environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_ADD_BASKET)
            view.dismissDialog()
        }
    }

    override fun onOptionSelected(position: Int, spinnerPosition: Int, optionResponse: PartnerProductOptionSpinnerResponse) {
        // Index 0 of every spinner list is the hint entry added below, so choosing it (or a
        // negative index) changes nothing.
        if (position <= 0) return

        selectedOptionMap[spinnerPosition] = optionResponse
        // True for every level except the last; a single-level product goes straight to the final
        // branch.
        val needNextSpinner = (spinnerPosition < optionDataHashMap.size - 1 && optionDataHashMap.size > 1)
        val needDataFromOptionsData = (optionDataHashMap.size - 1 == spinnerPosition)

        if (needNextSpinner) {
            // Add choose option hint
            val optionList: MutableList<PartnerProductOptionSpinnerResponse> = mutableListOf()
            val nextPosition = spinnerPosition + 1

            // The first row is a hint titled with the next level's name, with zero stock and
            // price.
            optionList.add(PartnerProductOptionSpinnerResponse(partnerProduct.getOptionNames()[nextPosition], 0, 0, false))
            view.setSpinnerPosition(nextPosition)
            // Resetting the next spinner to its hint row keeps an old choice there from standing.
            view.setOptionSelection(nextPosition, 0)

            var prevOptionName = ""
            // Only levels below nextPosition form the prefix, so stale entries from deeper levels
            // are skipped.
            for (idx in 0 until selectedOptionMap.size) {
                if (idx < nextPosition) {
                    val option = selectedOptionMap[idx] ?: continue
                    prevOptionName += option.optionName
                }
            }

            // For every combination whose key starts with the chosen prefix, this takes its name at
            // the next level. These are the candidates for the next spinner.
            val optionsDataNameStartWith = optionAdditionalInfoHashMap.entries
                .filter { it.key.startsWith(prevOptionName) }
                .map { it.value }
                .map { it.positions[nextPosition] }

            // The intersect keeps the order of contents and drops duplicate names, and the
            // LinkedHashMap keeps that order in the list.
            LinkedHashMap<String, PartnerProductOptionSpinnerResponse>().also { linkedHashMap ->
                partnerProduct.info?.options?.let { options ->  options.contents?.get(nextPosition)?.intersect(optionsDataNameStartWith) }
                    ?.forEach {
                        // Only the last level carries real stock and price, which are looked up by
                        // the full key, e.g. prefix "Red" plus "M" gives "RedM".
                        val isSizeOption = (nextPosition == optionDataHashMap.size - 1)
                        var stock = 0
                        var optionPrice = 0
                        if (isSizeOption) {
                            optionAdditionalInfoHashMap[prevOptionName + it]?.data.apply {
                                stock = this?.stockCount ?: 0
                                optionPrice = this?.optionPrice ?: 0
                            }
                        }
                        try {
                            linkedHashMap[it] = PartnerProductOptionSpinnerResponse(
                                it,
                                stock,
                                optionPrice,
                                isSizeOption
                            )
                        } catch (e: NullPointerException) {
                            // options that cannot be built are skipped
                        }
                    }
            }.forEach { (_, value) -> optionList.add(value) }

            view.showSpinnerOptions(nextPosition, optionList)

        } else if (needDataFromOptionsData) {
            // The lookup key joins the names directly, while the display name uses slashes: "Red"
            // and "M" give "RedM" and "Red/M".
            var sizeName = ""
            var prevSpinnerOptionName = ""

            for (idx in 0 until selectedOptionMap.size) {
                val option = selectedOptionMap[idx]
                if (option != null) {
                    sizeName += option.optionName
                    prevSpinnerOptionName += "/${option.optionName}"
                }
            }

            // This stock comes from the spinner entry just chosen, which was filled from the same
            // map when the list was built.
            val stock = selectedOptionMap[spinnerPosition]?.stockCount ?: 0
            if (stock > 0) {
                val selectedOptionName = prevSpinnerOptionName.substring(1) // Remove first '/'
                view.addSelectedOption(
                    sizeName,
                    selectedOptionName,
                    optionAdditionalInfoHashMap[sizeName]?.data?.optionPrice ?: 0,
                    optionAdditionalInfoHashMap[sizeName]?.data?.stockCount ?: 0,
                    optionAdditionalInfoHashMap[sizeName]?.data,
                    optionAdditionalInfoHashMap[sizeName]?.id ?: 0,
                    partnerProduct.price
                )
            } else view.showErrorRes(R.string.pay_error_message_buy)

            // The selections are cleared whether or not an option was added.
            view.clearSelectedOptions()
        }
    }

    override fun onPurchaseClicked() {

        if (environment.currentMember.hasMember()) {
            // The product and the view's current selections are stored so onPurchaseConfirmClicked
            // can read them from the callback.
            selectedPartnerProduct.partnerProduct = partnerProduct
            selectedPartnerProduct.selectedOptions = view.getSelectedOptions().toMutableList()

            if (selectedPartnerProduct.selectedOptions.isEmpty()) {
                view.showErrorRes(R.string.pay_error_message_buy)
            } else {
                var selectedOptionCount = 0
                for (option in selectedPartnerProduct.selectedOptions) {
                    // Once the value reaches 2 it stays there; otherwise it takes the current
                    // option's count. Counts [2,1] give 2, [3,2] give 2 and [1,3] give 3.
                    selectedOptionCount = if (selectedOptionCount == 2) 2 else option.selectedCount
                    // As in onCartClicked, a missing stock counts as 0, and any option over its
                    // stock stops with an error.
                    if (option.selectedCount > option.data?.stockCount ?: 0) {
                        view.showErrorRes(R.string.pay_error_message_buy)
                        return
                    }
                }
                if (selectedOptionCount == 2) {
                    view.showOptionError()
                } else {
                    onPurchaseConfirmClicked()
                }
            }
        } else {
            environment.analyticsManager.setFirebaseClickPoint(AnalyticsEvent.POINT_VALUE_AT_ITEM_DETAIL, ScreenLabel.PRODUCT_BUY)
            view.dismissDialog()
        }

    }

    override fun onPurchaseConfirmClicked() {
        // The order request is made only after the cache write completes. Reading index 0 needs at
        // least one selected option, which onPurchaseClicked checks before calling this.
        MemoryCache.put("selected_partner_product_list", arrayListOf(selectedPartnerProduct), object : MemoryCache.Callback {
            override fun onComplete() {
                val prepareOption = PrepareOptions().apply {
                    contextString = "product_detail"
                    val quantity = selectedPartnerProduct.selectedOptions[0].selectedCount
                    // Only the first selected option is sent, once per unit and at least once, so
                    // a count of 0 still sends its id one time.
                    for (idx in 0 until quantity.coerceAtLeast(1)) {
                        addOptionIds(selectedPartnerProduct.selectedOptions[0].id)
                    }
                }

                environment.apiManager.getService(MemberApi::class.java)
                    .prepareOrder(prepareOption)
                    .lift(environment.apiManager.createResponseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe({
                        view.openOrderPage(it.data)
                    }, Timber::d)
            }
        })
    }
}
