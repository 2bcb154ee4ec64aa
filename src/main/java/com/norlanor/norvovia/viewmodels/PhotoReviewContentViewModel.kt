/*
 * Holds the review shown on a photo review screen and the product detail fetched for it.
 * setReviewEntity stores the review, takes a product id from the review's order-product or
 * cream-product form, and calls loadProductDetail. That method runs the use case on the io
 * scheduler and posts the second element of its result to productDetailLiveData. Both LiveData
 * holders are created lazily, on first access, by the factory objects.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import productdetail.GetProductDetailUseCase
import bs.Logger
import com.norvovia.model.entity.BasePhotoReviewsEntity
import com.norvovia.model.entity.ProductDetailEntity
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import gg.ProductDefaults
import jd.GetSystemConfigUseCase
import io.reactivex.rxkotlin.addTo

class PhotoReviewContentViewModel(
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getConfigUseCase: GetSystemConfigUseCase
): FragmentViewModel() {

    private val entityLiveData = lazy(EntityLiveDataFactory)

    private val productDetailLiveDataLazy = lazy(ProductDetailLiveDataFactory)

    private val mutableProductDetailLiveData
        get() = productDetailLiveDataLazy.value

    val productDetailLiveData: LiveData<ProductDetailEntity>
        get() = mutableProductDetailLiveData

    private val entityLiveDataMutable
        get() = entityLiveData.value

    fun loadProductDetail(productId: Long) {
        // postValue is used because the result arrives off the main thread. Errors are only logged
        // and leave the product LiveData unchanged.
        getProductDetailUseCase.execute(productId = productId)
            .subscribeOn(SchedulerProvider.io())
            .subscribe({ mutableProductDetailLiveData.postValue(it.second) }, Logger::e)
            .addTo(compositeDisposable)
    }

    /**
     * A null review is ignored. Otherwise the value is set directly, so callers must be on the
     * main thread.
     */
    fun setReviewEntity(reviewEntity: BasePhotoReviewsEntity?) {
        if (reviewEntity != null) {
            entityLiveDataMutable.value = reviewEntity

            if (reviewEntity.isTypeOrderProductReview) {
                // If the conversion or its productId is null, ProductDefaults.defaultProductId is
                // loaded instead.
                val productId = reviewEntity.convertOrderProductReview()?.productId
                    ?: ProductDefaults.defaultProductId
                loadProductDetail(productId)
            } else {
                val productId = reviewEntity.convertCreamProductReview()?.productId ?:
                    ProductDefaults.defaultProductId
                loadProductDetail(productId)
            }
        }
    }

    /**
     * lazy calls this object once, so each view model gets a single shared instance.
     */
    private object ProductDetailLiveDataFactory: () -> MutableLiveData<ProductDetailEntity> {

        override fun invoke(): MutableLiveData<ProductDetailEntity> {
            return MutableLiveData()
        }

    }

    private object EntityLiveDataFactory: () -> MutableLiveData<BasePhotoReviewsEntity> {

        override fun invoke(): MutableLiveData<BasePhotoReviewsEntity> {
            return MutableLiveData()
        }

    }
}
