/*
 * MVP contract for the sale tab fragment. The presenter loads banners, private-sale products and
 * the ranking through its three request methods. The view then shows each section and toggles its
 * visibility, loading indicator and empty state through integer visibility setters. The presenter
 * extends the BasePresenter from the view package, not the view.base one used by the item holder
 * contracts. The view also provides the fragment's lifecycle and exposes its RecyclerView.
 */
package com.norlanor.norvovia.view_sale.contract

import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.models.Coupon
import com.norlanor.norvovia.models.EventBanner
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.models.Product
import com.norlanor.norvovia.models.SaleRankingProduct
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.BasePresenter
import com.norlanor.norvovia.view.FragmentLifecycleProvider

interface SaleTabFragmentContract {
    interface View : FragmentLifecycleProvider {
        fun resetLists()
        fun setLoadingVisibility(visibility: Int)
        fun setRankingVisibility(visibility: Int)
        fun setPrivateVisibility(visibility: Int)
        fun setBannerVisibility(visibility: Int)
        fun setEmptyVisibility(visibility: Int)
        fun setCouponVisibility(visibility: Int)
        fun setLoading(isLoading: Boolean)
        fun showPrivateSale(privateSaleImage: PrivateSaleImage, products: List<Product>)
        fun showBanners(banners: List<EventBanner>)
        fun showRanking(products: List<SaleRankingProduct>)
        /**
         * Takes a nullable coupon, so the view must handle the case where there is no coupon to
         * show.
         */
        fun showCoupon(coupon: Coupon?)
        fun showLoginNotice(loginId: String, description: String)
        fun getRecyclerView(): RecyclerView

        /**
         * The time, day, date, status-action and remaining-time setters each take values already
         * formatted as text or as an Int code. The view only displays them.
         */
        fun showTime(time: String)
        fun showDays(days: String)
        fun showDate(date: String)
        fun showStatusAction(statusAction: Int)
        fun showRemainingTime(time: String)
    }

    abstract class Presenter(
        view: View,
        environment: Environment
    ) : BasePresenter<View>(view, environment) {
        abstract fun reqGetBanner()
        /**
         * resetCache is passed by the caller to decide whether the private-sale request starts
         * from a cleared cache.
         */
        abstract fun reqGetPrivate(resetCache: Boolean)
        abstract fun reqGetRanking()
    }
}
