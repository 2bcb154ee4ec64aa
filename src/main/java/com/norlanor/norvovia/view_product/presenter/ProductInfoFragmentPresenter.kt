/*
 * Drives the product-info screen. arguments() loads the selected partner product and the
 * similar-product list, taking each from MemoryCache when an entry of the right type is present,
 * and otherwise fetching it from ProductApi when the bundle holds a positive id. Once a partner
 * product is available, setProductInfo pushes its HTML, store info and info table to the view and
 * starts two more requests: matching products and click-together recommendations. Every network
 * chain subscribes on the io scheduler, delivers on the Android main thread and is bound to the
 * lifecycle through bindToLifecycle. The four container-click handlers each flip their own Boolean
 * and pass the new value to the view.
 */
package com.norlanor.norvovia.view_product.presenter

import android.os.Bundle
import android.view.View
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.manager.MemoryCache
import com.norlanor.norvovia.models.PartnerProduct
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_product.contract.ProductInfoFragmentContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ProductInfoFragmentPresenter(
    view: ProductInfoFragmentContract.View,
    environment: Environment
): ProductInfoFragmentContract.Presenter(view, environment) {
    private var isDeliveryInfoVisible: Boolean = false
    private var isProductNoticeInfoVisible: Boolean = false
    private var partnerProduct: PartnerProduct? = null
    private var isChangeInfoVisible: Boolean = false
    private var isCompanyInfoVisible: Boolean = false
    private var productDetailsTextStyleBold: ArrayList<String> = arrayListOf()

    /**
     * The apiManager response transformer is applied before mapping, and PartnerProductExtractor
     * turns a response without data or payload into a PartnerProduct with id 0.
     */
    private fun getPartnerProductsInfo(partnerProductId: Long): Flowable<PartnerProduct> {
        return environment.apiManager
                .getService(ProductApi::class.java)
                .getPartnerProduct(partnerProductId)
                .lift(environment.apiManager.createResponseTransformer())
                .subscribeOn(Schedulers.io())
                .map(PartnerProductExtractor)
    }

    private fun setProductInfo(
        partnerProduct: PartnerProduct
    ) {
        val partnerProductId = partnerProduct.id
        // genderId, or an empty string when it is null, is what gets passed as the second argument
        // of getRecommendClickTogetherView.
        val userId = partnerProduct.genderId ?: ""
        // Both follow-up requests are only started here; their results reach the view later
        // through their own subscriptions.
        getMatchingProducts(
            partnerProductId
        )
        getRecommendClickTogetherView(
                partnerProduct.id,
                userId
        )
        // A missing info or html yields an empty string, so showProductHtml never receives null.
        val productExtraInfoHtml = partnerProduct.info?.html ?: ""
        view.showProductHtml(productExtraInfoHtml)
        view.showStoreInfo(
                partnerProduct.store?.extraInfo,
                partnerProduct.store?.refundInfo,
                productDetailsTextStyleBold
        )

        // Falls back to an empty list when info, extraInfo or the inner info is null.
        val infoTable= partnerProduct.info?.extraInfo?.info ?: emptyList()
        view.showProductInfoTable(infoTable)
    }

    /**
     * This chain applies no response transformer and no error fallback, so a failure reaches
     * SimilarProductsErrorHandler in arguments.
     */
    private fun getSimilarProducts(
            partnerProductId: Long)
        : Flowable<ArrayList<Product>> {
        return environment.apiManager
                .getService(ProductApi::class.java)
                .getSimilarProducts(partnerProductId, environment.preferencesManager.gender)
                .subscribeOn(Schedulers.io())

    }

    /**
     * The company-info container is shown only for a non-empty list; for example, an empty list
     * sets it to GONE.
     */
    private fun setSimilarProductInfo(products: ArrayList<Product>) {
        view.hideMatchingProducts()
        view.showRecommendProducts(products)
        view.setCompanyInfoVisibility(
            if (products.isEmpty()) View.GONE else View.VISIBLE
        )
    }

    override fun arguments(arguments: Bundle) {
        super.arguments(arguments)
        // The default is 0 when the key is absent, and any value not above 0 skips both network
        // fetches below.
        val partnerProductId = arguments.getLong("partner_product_id", 0)
        // A cached entry takes precedence over the id; the safe cast yields null when the entry is
        // null or not a PartnerProduct, which leads to the network branch.
        partnerProduct = MemoryCache.get(
            "selected_partner_product"
        ) as? PartnerProduct
        if (partnerProduct != null) {
            Timber.d("bigDataManager: partnerProduct from bigDataManager, partnerProductId? ? $partnerProductId")
            setProductInfo(partnerProduct!!)
        } else {
            Timber.d("bigDataManager: partnerProduct from arguments, partnerProductId? ? $partnerProductId")

            if (partnerProductId > 0) {
                getPartnerProductsInfo(
                        partnerProductId)
                        .doOnNext { partnerProduct = it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::setProductInfo, PartnerProductErrorHandler)
            }
        }

        // The safe cast checks only for ArrayList, because the element type is erased at runtime.
        val products = MemoryCache.get(
            "similar_products"
        ) as? ArrayList<Product>
        if (products != null) {
            Timber.d("bigDataManager: products from bigDataManager, partnerProductId? ? $partnerProductId")
            setSimilarProductInfo(products)
        } else {
            Timber.d("bigDataManager: products from arguments, partnerProductId? ? $partnerProductId")

            if (partnerProductId > 0) {
                getSimilarProducts(partnerProductId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(this::setSimilarProductInfo, SimilarProductsErrorHandler)
            }
        }

    }

    override fun getMatchingProducts(productId: Long) {
        environment.apiManager
            .getService(ProductApi::class.java)
            .getMatchingProducts(productId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(MatchingProductsErrorFallback)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { response ->
                response.data?.let {
                    if(it.products.isEmpty()) {
                        view.setDeliveryInfoVisibility(View.GONE)
                    } else {
                        view.setDeliveryInfoVisibility(View.VISIBLE)
                        view.showClickTogetherProducts(it.products)
                    }
                }
            }
    }

    /**
     * Each of the four click handlers flips a flag that starts at false, so the first click passes
     * true and the second passes false.
     */
    override fun onProductNoticeInfoContainerClicked() {
        isProductNoticeInfoVisible = !isProductNoticeInfoVisible
        view.setDeliveryInfoClickable(isProductNoticeInfoVisible)
    }

    override fun onDeliveryInfoContainerClicked() {
        isDeliveryInfoVisible = !isDeliveryInfoVisible
        view.setNoticeInfoClickable(isDeliveryInfoVisible)
    }

    override fun onRefundAndChangeInfoContainerClicked() {
        isChangeInfoVisible = !isChangeInfoVisible
        view.setRefundInfoClickable(isChangeInfoVisible)
    }

    override fun onCompanyInfoContainerClicked() {
        isCompanyInfoVisible =  !isCompanyInfoVisible
        view.setCompanyInfoClickable(isCompanyInfoVisible)
    }

    /**
     * genderId is passed first to the API call; errors end in RecommendProductsErrorFallback, and
     * the result's emptiness sets the refund-info visibility, while a non-empty list goes to
     * showMatchingProducts.
     */
    override fun getRecommendClickTogetherView(productId: Long, genderId: String) {
        environment.apiManager
            .getService(UserableApi::class.java)
            .getRecommendClickTogetherProducts(genderId, productId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(RecommendProductsErrorFallback)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { response ->
                response.data?.let {
                    if(it.products.isEmpty()) {
                        view.setRefundInfoVisibility(View.GONE)
                    } else {
                        view.setRefundInfoVisibility(View.VISIBLE)
                        view.showMatchingProducts(it.products)
                    }
                }
            }
    }
}
