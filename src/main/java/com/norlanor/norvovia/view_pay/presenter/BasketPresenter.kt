/*
 * Drives the shopping-cart screen: it loads cart entries page by page, groups them by store name
 * for display, tracks which items the user has ticked, and turns the ticked items into delete
 * calls or an order-preparation request. reqGetCarts accumulates raw pages in baskets, and
 * processBasketData then rebuilds allProducts and resets the selection. The tick handlers keep
 * checkedProducts in step with the view's check-all state and price totals. requestOrderIsPrepared
 * reads checkedSalableProducts, which is filled only by onPurchaseClicked, so the purchase check
 * must run first.
 */
package com.norlanor.norvovia.view_pay.presenter

import android.app.Activity
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.AnalyticsEvent
import com.norlanor.norvovia.analytics.SaleStatus
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.events.ActivityResult
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.events.ReloadBus
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.manager.ProductPricing
import com.norlanor.norvovia.models.Basket
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.PrepareOptions
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.contract.BasketContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BasketPresenter(
    view: BasketContract.View,
    environment: Environment
) : BasketContract.Presenter(view, environment) {

    /**
     * Every item from the last completed load; rebuilt from scratch by processBasketData.
     */
    private val allProducts = ArrayList<PartnerProductWithSelectedOption>()
    /**
     * The user's current selection, cleared on every reload.
     */
    private val checkedProducts = ArrayList<PartnerProductWithSelectedOption>()
    /**
     * The part of the selection that passed the sale-status and stock check in onPurchaseClicked.
     */
    private val checkedSalableProducts = ArrayList<PartnerProductWithSelectedOption>()
    /**
     * Next page to request; reset to 1 on refresh and advanced until the last page arrives.
     */
    private var page: Int = 1
    private val baskets = ArrayList<Basket>()

    override fun onResume() {
        super.onResume()
        // Reloads the whole cart each time the member flowable emits while the screen is resumed.
        environment.currentMember
            .memberFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(Consumer { reqGetCarts(true) },
                Consumer<Throwable> { throwable -> Timber.e(throwable) })
    }

    override fun onCheckAllClicked(isChecked: Boolean) {
        allItemChecked(isChecked)
        // After a select-all both sizes match; after a clear they match only for an empty cart,
        // since 0 == 0.
        val isAllChecked = checkedProducts.size == allProducts.size
        view.setCheckAll(isAllChecked)
    }

    override fun onDeletableItemClick(item: PartnerProductWithSelectedOption) {
        // An item counts as checked when any checked entry's first selected option has the same
        // id, so every item needs at least one selected option or the indexing throws.
        var isChecked =
            checkedProducts.any { it.selectedOptions[0].id == item.selectedOptions[0].id }
        if (isChecked) {
            checkedProducts.remove(item)
            isChecked = false
        } else {
            checkedProducts.add(item)
            isChecked = true
        }

        val checkedCount = checkedProducts.size
        val allCount = allProducts.size
        view.updateProductChecked(item, isChecked)
        view.updateCheckAllState(checkedCount, allCount, checkedCount == allCount)
        // Totals are recalculated from the whole selection after every toggle, not adjusted by the
        // single item.
        view.showTotalPrice(ProductPricing.calculateTotalPriceList(checkedProducts),ProductPricing.calculateTotalPrevPriceList(checkedProducts))
    }

    override fun onDeleteClicked() {
        // With a selection this only asks the view for its empty view; the removal calls
        // themselves are made in requestDeleteBasketItem.
        if (checkedProducts.isNotEmpty()) {
            view.showEmptyView()
        } else {
            view.showMessageRes(R.string.basket_error_message_delete)
        }
    }

    override fun onPurchaseClicked() {
        if (checkedProducts.isNotEmpty()) {
            checkedSalableProducts.clear()

            // Counts problems, not products: a product whose options are both short of stock adds
            // 2.
            var outOfSaleItemCount = 0
            checkedProducts.forEach {
                var outOfSale = false

                // A null partnerProduct gives a null status, so it counts as not on sale.
                if (it.partnerProduct?.status != SaleStatus.SALE.label) {
                    outOfSale = true
                    outOfSaleItemCount++
                } else {
                    it.selectedOptions.forEach { option ->
                        if ((option.data?.stockCount ?: 0) < option.selectedCount) {
                            outOfSale = true
                            outOfSaleItemCount++
                        }
                    }
                }
                if (!outOfSale) {
                    checkedSalableProducts.add(it)
                }

            }
            // Only when nothing failed does the order go straight to preparation; otherwise the
            // dialog gets the problem count and the salable subset.
            if (outOfSaleItemCount == 0) {
                requestOrderIsPrepared()
            } else {
                view.showNotForSaleDialog(outOfSaleItemCount, checkedSalableProducts)
            }
        } else {
            view.showMessageRes(R.string.basket_error_message_buy_item_select)
        }
    }

    override fun activityResult(activityResultEvent: ActivityResult) {
        super.activityResult(activityResultEvent)

        // Any result other than OK, including cancel, closes this screen.
        if (activityResultEvent.resultCode != Activity.RESULT_OK) {
            // 이전화면으로 돌아가야함

            view.finish()
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // 로그인한 멤버가 변경되었을 때
        environment.currentMember
            .emptyMemberStateFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                Consumer { view.refreshBasket() },
                Consumer<Throwable> { throwable -> Timber.e(throwable) })

        // A reload event forces a full refresh from page 1.
        ReloadBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                Consumer { reqGetCarts(true) },
                Consumer<Throwable> { Timber.d(it) }
            )

        OrderNumBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                Consumer {
                    // Both a new order number and a bus error close the cart screen.
                    view.finish()
                },
                Consumer<Throwable> { throwable ->
                    Timber.e(throwable, "OrderCreatedEvent: ")
                    view.finish()
                })

        environment.preferencesManager.backupLastCart()
    }

    /**
     * Rebuilds all lists from the raw baskets and leaves nothing selected, so every reload drops
     * the previous selection.
     */
    private fun processBasketData(baskets: List<Basket>) {
        allProducts.clear()
        checkedProducts.clear()
        checkedSalableProducts.clear()

        baskets.forEach { allProducts.add(it.makeBasketDataToPartnerProductWithSelectedOption()) }

        val productsByPartner =
            LinkedHashMap<String, ArrayList<PartnerProductWithSelectedOption>>()
        (allProducts.forEach {
            // Groups by store name, with a missing store under the "" key; LinkedHashMap keeps
            // stores in the order their first item appears.
            productsByPartner[it.partnerProduct?.store?.name ?: ""]?.let { list ->
                list.add(it)
                productsByPartner.put(it.partnerProduct?.store?.name ?: "", list)
            } ?: run {
                productsByPartner.put(it.partnerProduct?.store?.name ?: "", arrayListOf(it))
            }
        })

        view.showLoading(false)
        view.showProductsByPartner(productsByPartner)
        // 전체 체크 변경
        val checkedCount = checkedProducts.size
        val allCount = allProducts.size
        // With the selection just cleared, the all-checked flag is true only for an empty cart.
        view.updateCheckAllState(checkedCount, allCount, checkedCount == allCount)
        view.showTotalPrice(ProductPricing.calculateTotalPriceList(checkedProducts),ProductPricing.calculateTotalPrevPriceList(checkedProducts))
    }

    private fun allItemChecked(isChecked: Boolean) {
        // Clears first, so the remove branch never finds anything and unchecking leaves the
        // selection empty.
        checkedProducts.clear()
        allProducts.forEach {
            if (isChecked) {
                checkedProducts.add(it)
            } else {
                checkedProducts.remove(it)
            }
        }
        val checkedLength = checkedProducts.size
        val allLength = allProducts.size
        view.updateCheckAllState(checkedLength, allLength, checkedLength == allLength)
        view.showTotalPrice(ProductPricing.calculateTotalPriceList(checkedProducts),ProductPricing.calculateTotalPrevPriceList(checkedProducts))
    }

    /**
     * Fetches 25 entries per page and calls itself until the last page is in; for example, with
     * totalPages 3 it requests pages 1, 2 and 3 and only then shows the list.
     */
    override fun reqGetCarts(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            baskets.clear()
            // A refresh empties the screen and hides check-all before the first page arrives.
            view.showEmptyCart()
            view.setCheckAllVisible(false)
            view.setCheckAll(false)
        }

        environment.apiManager
            .getService(MemberApi::class.java)
            .getCartsWithMeta(page, 25)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading(true) }
            .compose(bindToLifecycle())
            .subscribe ({
                baskets.addAll(it.data?.cart ?: emptyList())

                val totalPages = it.data?.meta?.totalPages
                // 마지막 페이지까지 받으면 화면에 표시하고, 아니면 다음 페이지를 요청
                if (totalPages == page || totalPages == 0) {
                    processBasketData(baskets)
                    view.setCheckAllVisible(it.data.meta.totalCount == 0)
                } else {
                    page++
                    reqGetCarts(isRefresh = false)
                }
            }, { throwable ->
                    Timber.e(throwable, "reqGetCarts: ")
                    // On failure the pages gathered so far are not shown.
                    view.showLoading(false)
                    view.showMessage(environment.apiManager.getErrorMessage(throwable))
            })

    }

    override fun requestDeleteBasketItem() {
        // Collects the cart ids of every selected option of every checked product, skipping null
        // or empty id lists.
        val cartIds = checkedProducts
            .flatMap { partnerProductWithSelectedOption ->
                partnerProductWithSelectedOption.selectedOptions
            }
            .map { option ->
                option.cartIdList
            }
            .filter { !it.isNullOrEmpty() }
            .flatMap { it.orEmpty() }

        val singles =
            cartIds.map { environment.apiManager.getService(MemberApi::class.java)
                .deleteCartItem(it).subscribeOn(Schedulers.io()) }
        // Runs all deletions and waits for every one; with delayError true an error is reported
        // only after the others finish. With no ids the zip completes without emitting, so no
        // reload follows.
        Flowable.zipIterable(singles, Function<Array<Any>,Unit> {  }, true, Flowable.bufferSize())//result array 는 무시
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showLoading(true)
            }
            .doAfterTerminate {
                view.showLoading(false)
            }
            .compose(bindToLifecycle())
            .subscribe ({
                // The cart is reloaded whether the deletions succeed or fail, so the screen
                // reflects the server's state.
                reqGetCarts(true)
            }, { throwable ->
                Timber.e(throwable,"requestDeleteBasketItem: ")
                reqGetCarts(true)
            })
    }

    override fun requestOrderIsPrepared() {
        environment.analyticsManager.setEntrancePoint(AnalyticsEvent.PURCHASE_POINT_CART.value)

        // The salable selection is cached under this key first, and the prepare call is made only
        // from the cache's completion callback.
        MemoryCache.put(
            "selected_partner_product_list",
            checkedSalableProducts,
            object : MemoryCache.Callback {
                override fun onComplete() {
                    val mPrepareOptions = PrepareOptions()
                    checkedSalableProducts.forEach {
                        // add multi option
                        val repeatPrepareIds =
                            (it.selectedOptions[0].selectedCount downTo 1).count()
                        (0 until repeatPrepareIds).forEach { _ ->
                            mPrepareOptions.addOptionIds(it.selectedOptions[0].id)
                        }
                    }
                    mPrepareOptions.contextString = "cart"

                    environment.apiManager
                        .getService(MemberApi::class.java)
                        .prepareOrder(mPrepareOptions)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe ({ response ->
                            view.showOrderPrepared(response.data)
                        }, {
                            Timber.e(it,"requestOrderIsPrepared: ")
                            // A failed prepare still reaches the view, as null.
                            view.showOrderPrepared(null)
                                })
                }
            })
    }
}
