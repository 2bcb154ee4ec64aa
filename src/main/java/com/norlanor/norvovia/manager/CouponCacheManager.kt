/*
 * Keeps one shared, in-memory cache of the member's issued coupons and a working list of products
 * that may each carry an applied coupon. fetchMyCoupons fills the coupon list and pagination meta
 * page by page, and the lookup methods read from that list. Products enter through addProduct,
 * setProducts or addProductIfOptionMatches. backupProducts and restoreProducts snapshot the
 * product list and roll it back. Discount totals, coupon counts and the request body of applied
 * coupons are all derived from the current product list, and the fetch results are handled on the
 * main thread through observeOn.
 */
package com.norlanor.norvovia.manager

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.models.PaginationMeta
import com.norlanor.norvovia.models.PartnerProductWithSelectedOption
import com.norlanor.norvovia.models.ProductWithCoupons
import com.norlanor.norvovia.models.requests.OptionIdsBody.IssuedDiscountCoupon
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.MyCouponSuccessResponse
import com.norlanor.norvovia.utils.Environment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object CouponCacheManager {
    private var coupons = arrayListOf<MyCoupon>()
    /**
     * Overwritten with each fetched page's meta, which can be null, in which case getTotalCount
     * returns 0.
     */
    private var paginationMeta: PaginationMeta? = PaginationMeta()

    private var products = arrayListOf<ProductWithCoupons>()
    /**
     * Written only by backupProducts and read only by restoreProducts; until a backup is made it
     * is empty, so restoring then empties the product list.
     */
    private var savedProducts = arrayListOf<ProductWithCoupons>()

    private fun appendCoupons(pCoupons: ArrayList<MyCoupon>?) {
        pCoupons?.let {
            coupons.addAll(it)
        }
    }

    /**
     * A product is rejected, returning false, when its first selected option id equals that of a
     * stored product. Two products with no option both yield a null id and so also count as
     * duplicates.
     */
    fun addProduct(pProductWithCoupons: ProductWithCoupons): Boolean {
        val id = pProductWithCoupons.partnerProductWithSelectedOption?.selectedOptions?.getOrNull(0)?.id
        val findResult = products.find {
            it.partnerProductWithSelectedOption?.selectedOptions?.getOrNull(0)?.id == id
        }
        if (findResult != null) {
            return false
        }
        return products.add(pProductWithCoupons)
    }

    fun backupProducts() {
        // Builds a new list of copies, so later adds, removes or clears on products leave the
        // snapshot as it was.
        savedProducts = ArrayList(getProductList().map { it.copy() })
    }

    fun clearProducts() {
        products.clear()
    }

    fun getTotalDiscount(): Int {
        // Products without a discount count as 0; for example 1000, null and 500 sum to 1500.
        return products.sumOf { it.appliedDiscountPriceWithCoupon ?: 0 }
    }

    fun getAppliedCouponCount(): Int {
        // A set, so a coupon applied to several products counts once; for example applied coupon
        // ids 7, 7 and 9 give 2.
        val couponIds = mutableSetOf<Int>()
        products.forEach { product ->
            product.appliedCoupon?.let { couponIds.add(it.id) }
        }
        return couponIds.size
    }

    fun fetchMyCoupons(environment: Environment, page: Int = 1, listener: CouponLoadListener?, holder: RecyclerView.ViewHolder? = null, position: Int = 0) {
        // Page 1 starts a fresh load, so coupons from an earlier load are not kept twice.
        if (page == 1) {
            coupons.clear()
        }
        environment.apiManager.getService(MemberApi::class.java)
            .getIssuedCoupons(page, 50)
            .lift(environment.apiManager.createResponseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: JSendResponse<MyCouponSuccessResponse> ->
                response.data?.let { data ->
                    appendCoupons(data.payload)
                    paginationMeta = data.meta
                    // Stop once there is no further page to load
                    if (data.meta?.nextPage == 0 || data.meta?.nextPage == page) {
                        listener?.onComplete()
                        return@subscribe
                    }
                    fetchMyCoupons(environment, page + 1, listener, holder, position)
                }
            }) { it ->
                Timber.e(it, "getMyCouponData: ")
                // Coupons appended from earlier pages stay cached, and the listener still gets its
                // single completion call.
                listener?.onComplete()
            }
    }

    fun getTotalCount(): Int {
        return paginationMeta?.totalCount ?: 0
    }

    fun findCouponById(couponId: Int): MyCoupon? {
        return coupons.find { it.id == couponId }
    }

    /**
     * The result keeps the order and length of couponIds, with null where no cached coupon
     * matches; for example [3, 99] gives [coupon 3, null].
     */
    fun getCouponsByIds(couponIds: ArrayList<Int>): ArrayList<MyCoupon?> {
        return arrayListOf<MyCoupon?>().apply {
            couponIds.forEach { couponId ->
                add(coupons.find { it.id == couponId })
            }
        }
    }

    fun findCouponByOldDiscountId(discountCouponId: Int): MyCoupon? {
        return coupons.find { it.oldDiscountCoupon.id == discountCouponId }
    }

    /**
     * Returns null for a null coupon, otherwise a list that may be empty.
     */
    fun getProductsWithCoupon(coupon: MyCoupon?): List<ProductWithCoupons>? {
        return coupon?.let { coupon1 ->
            products.filter { product ->
                product.isAppliedSameCoupon(coupon1.id)
            }
        }
    }

    fun findProductById(id: Int): ProductWithCoupons? {
        return products.find {
            it.isSame(id)
        }
    }

    fun findProductByAppliedCoupon(appliedCoupon: MyCoupon): ProductWithCoupons? {
        return products.find {
            it.isAppliedSameCoupon(appliedCoupon.id)
        }
    }

    fun findProductByOption(option: PartnerProductWithSelectedOption?): ProductWithCoupons? {
        val optionId = option?.selectedOptions?.getOrNull(0)?.id
        return products.find {
            it.isSame(optionId)
        }
    }

    fun getProductList(): ArrayList<ProductWithCoupons> {
        // Returns the live list itself, so changes made by a caller change the cache.
        return products
    }

    fun hasAppliedCoupon(): Boolean {
        return products.any {
            it.appliedCoupon != null
        }
    }

    fun getIssuedDiscountCoupons(): List<IssuedDiscountCoupon>? {
        // Groups option ids under each applied coupon id, and the linked map keeps the order in
        // which coupons are first met. For example, coupon 5 on products with options [1] and [2]
        // gives 5 to [1, 2].
        val mapper = linkedMapOf<Int, ArrayList<Int>>().apply {
            products.forEach { product ->
                product.appliedCoupon?.let { coupon ->
                    val optionIds = get(coupon.id)
                    if (optionIds != null) {
                        optionIds.addAll(product.productOptionIds)
                    } else {
                        put(coupon.id, product.productOptionIds)
                    }
                }
            }
        }
        // Coupons left with no option ids are dropped, and null rather than an empty list is
        // returned when nothing remains.
        return arrayListOf<IssuedDiscountCoupon>().apply {
            mapper.forEach { (couponId, optionIds) ->
                if (optionIds.isNotEmpty()) {
                    add(IssuedDiscountCoupon(couponId, optionIds))
                }
            }
        }.takeIf { it.isNotEmpty() }
    }

    fun restoreProducts() {
        // Copies again from the snapshot, so restoring a second time still yields the backed-up
        // state.
        products = ArrayList(savedProducts.map { it.copy() })
    }

    fun setProducts(pProductWithCouponsList: ArrayList<ProductWithCoupons>) {
        // Stores copies in a new list, so the caller's list is not shared with the cache.
        products = ArrayList(pProductWithCouponsList.map { it.copy() })
    }

    // Replaces the stored product that has the same first selected option
    fun addProductIfOptionMatches(pProductWithCoupons: ProductWithCoupons) : Boolean {
        val id = pProductWithCoupons.partnerProductWithSelectedOption?.selectedOptions?.getOrNull(0)?.id
        val find = products.find { product ->
            product.partnerProductWithSelectedOption?.selectedOptions?.getOrNull(0)?.id == id
        }
        // When no stored product matches, nothing is added and false is returned. The new product
        // goes to the end of the list, not to the place of the one it replaces.
        return if (find != null && products.removeAll { it.isSame(find) })  {
            products.add(pProductWithCoupons)
        } else {
            false
        }
    }

    /**
     * Called once when paging ends, and also when the request fails.
     */
    interface CouponLoadListener {
        fun onComplete()
    }
}
