/*
 * Drives a sale tab screen with three independent parts: a private sale with a coupon and a live
 * countdown, a list of event banners, and a paginated sale ranking. In onViewCreated, member
 * changes, gender changes and several event buses are merged into reqGetPrivate calls that carry a
 * cache-reset flag. Gender changes also reload the banners and the ranking. When the countdown
 * reaches the sale's end time it publishes CloseBus, and that reloads the private sale with a
 * reset cache. Every subscription is tied to the view lifecycle through bindToLifecycle.
 */
package com.norlanor.norvovia.view_sale.presenter

import android.view.View
import com.norlanor.norvovia.api.EventBannerApi
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.api.ProductApi
import com.norlanor.norvovia.events.CloseBus
import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.events.GenderBus
import com.norlanor.norvovia.events.OrderGroupFilterSubject
import com.norlanor.norvovia.events.OrderNumBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.analytics.BannerPosition
import com.norlanor.norvovia.analytics.OrderStatus
import com.norlanor.norvovia.models.PrivateSaleImage
import com.norlanor.norvovia.models.responses.IdsResponse
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.SaleRankingProductsWithMetaResponse
import com.norlanor.norvovia.toDateTime
import com.norlanor.norvovia.utils.DateFormatter
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_sale.contract.SaleTabFragmentContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SaleTabFragmentPresenter(view: SaleTabFragmentContract.View, environment: Environment)
    : SaleTabFragmentContract.Presenter(view, environment) {
    /**
     * Holds the one running countdown subscription; reqGetPrivate disposes it before starting a
     * new one, so earlier timers stop updating the view.
     */
    private var privateTimerDisposable: Disposable? = null
    /**
     * Supplies the page numbers for ranking requests; reqGetRanking resets it, and its count is
     * compared with the server's nextPage to detect the last page.
     */
    private val norvoviaPaginationManager: PageCounter = PageCounter()

    /**
     * Shared fallback for every missing-data and error branch of the private sale: it stops the
     * countdown and hides the coupon section.
     */
    private fun clearPrivate() {
        stopPrivateTimer()
        view.setCouponVisibility(View.GONE)
    }

    // Ticks every second and completes once the due date is reached
    private fun privateTimer(dueDate: DateTime): Flowable<DateTime> =
            Flowable.interval(0, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .map { DateTime.now() }
                    .takeUntil {
                        // takeUntil also emits the tick that satisfies the predicate, so the view
                        // shows that final tick. Publishing CloseBus makes onViewCreated call
                        // reqGetPrivate(true) for the ended sale.
                        if (it.millis >= dueDate.millis) {
                            CloseBus.publish()
                            true
                        } else false
                    }

    /**
     * Fetches the id list for the given type; reqGetRanking uses it to flag ranking products that
     * are on sale until today.
     */
    private fun saleUntilToday(type: String): Flowable<JSendResponse<IdsResponse>> =
            environment.apiManager.getService(ProductApi::class.java).getProductIds(type)
                    .subscribeOn(Schedulers.io())
                    .lift(environment.apiManager.createResponseTransformer())

    private fun startPrivateTimer(dueDate: DateTime) {
        val timer = privateTimer(dueDate)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
        privateTimerDisposable = timer.subscribe({ now ->
            val diff = Period(now, dueDate)
            // Counts whole days only, so the day banner disappears once less than a full day
            // remains. With 1 day 5 h 3 m 9 s left, leftDay is 1, and the Period fields give 5, 3
            // and 9 for the time text, because days are held in their own Period field.
            val leftDay = Days.daysBetween(now, dueDate).days
            if (leftDay < 1) {
                view.setBannerVisibility(View.GONE)
            } else {
                val dayString = DateFormatter.twoDigits(leftDay)
                view.setBannerVisibility(View.VISIBLE)
                view.showDays(dayString)
            }
            val hourString = DateFormatter.twoDigits(diff.hours)
            val minuteString = DateFormatter.twoDigits(diff.minutes)
            val secondsString = DateFormatter.twoDigits(diff.seconds)
            view.showRemainingTime("$hourString:$minuteString:$secondsString")
        }, Timber::d)
    }

    private fun stopPrivateTimer() = privateTimerDisposable?.dispose()

    override fun onViewCreated() {
        super.onViewCreated()

        // Every member emission, the first included, stops the timer on the emitting thread and
        // then hides the coupon on the main thread; the merged stream below starts the reload.
        environment.currentMember.flowable()
                .doOnNext {
                    stopPrivateTimer()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    clearPrivate()
                }, Timber::d)

        // Reload the private sale; the flag tells whether the cache is reset
        Flowable.merge(
                Flowable.merge(
                        environment.currentMember.flowable()
                                .take(1)
                                .map { false },
                        environment.currentMember.flowable()
                                .skip(1)
                                .map { true }),
                GenderBus.toObservable().map { false },
                Flowable.merge(
                        CloseBus.toObservable().map { true },
                        CouponBus.toObservable().map { true },
                        OrderNumBus.toObservable().map { true },
                        OrderGroupFilterSubject.observeOrderGroupFilter()
                                .filter {
                                    // Only a filter change to the CLAIM group forces a reset
                                    // reload; changes to other groups are dropped.
                                    it.second == OrderStatus.OrderStatusGroup.CLAIM
                                }
                                .map { true }))
                .compose(bindToLifecycle())
                .subscribe(::reqGetPrivate, Timber::d)

        // Gender changes reload only the banners and the ranking here; the private sale reload for
        // gender comes from the merged stream above, with no cache reset.
        GenderBus.toObservable().observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    reqGetBanner()
                    reqGetRanking()
                }, Timber::d)
    }

    override fun reqGetBanner() {
        // Requests one page of up to 99 banners for the current gender at the SALE_MIDDLE
        // position; no further pages are loaded.
        environment.apiManager.getService(EventBannerApi::class.java).getEventBanners(
                genderId = environment.preferencesManager.gender,
                pageNumber = 1,
                pageSize = 99,
                position = BannerPosition.SALE_MIDDLE.value)
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    val meta = it.data?.meta
                    // A missing meta or totalCount counts as zero and takes the else branch.
                    val totalCount = meta?.totalCount ?: 0
                    if (totalCount > 0) {
                        view.showBanners(it.data?.payload ?: listOf())
                        view.setEmptyVisibility(View.VISIBLE)
                    } else {
                        view.setEmptyVisibility(View.GONE)
                    }
                }, Timber::d)
    }

    override fun reqGetPrivate(resetCache: Boolean) {
        // Without a member the request is skipped and the view is left as it is; the member
        // subscription in onViewCreated has already hidden the section.
        if (!environment.currentMember.hasMember()) {
            return
        }
        environment.apiManager.getService(MemberApi::class.java)
                .getPrivateSales(environment.preferencesManager.gender, resetCache)
                .subscribeOn(Schedulers.io())
                .lift(environment.apiManager.createResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // Runs before any branch, so a stale countdown never survives, whether the
                    // sale is restarted below or cleared.
                    stopPrivateTimer()
                    // Each of the four checks (payload, non-empty products, end time, meta) clears
                    // the section and returns; the timer starts only when all four pass.
                    val data = it.data?.payload ?: let {
                        clearPrivate()
                        return@subscribe
                    }

                    if (data.products.isEmpty()) {
                        clearPrivate()
                        return@subscribe
                    }

                    // A null endTime, or a null result from toDateTime, cannot drive a countdown,
                    // so the section is cleared.
                    val endTime = data.endTime?.toDateTime() ?: let {
                        clearPrivate()
                        return@subscribe
                    }

                    val meta = it.data?.meta ?: let {
                        clearPrivate()
                        return@subscribe
                    }

                    startPrivateTimer(endTime)

                    // Missing images fall back to a default PrivateSaleImage, so showPrivateSale
                    // still receives a non-null value.
                    val images = data.images ?: PrivateSaleImage()
                    val coupon = data.discountCoupon

                    view.showLoginNotice(environment.currentMember.member?.email ?: "", data.title)
                    // 1: phone verification required, 4: purchased, 3: coupon already issued, 2: coupon can be issued
                    val status = when {
                        (meta.requiredVerifyPhoneNumber) -> 1
                        (meta.isPurchased) -> 4
                        (meta.alreadyIssuedDiscountCoupon) -> 3
                        else -> 2
                    }
                    // The when checks run in order, so phone verification wins. A member who has
                    // purchased but still needs verification gets 1, not 4.
                    view.showStatusAction(status)
                    view.showCoupon(coupon)
                    view.showPrivateSale(images, data.products)
                    view.setCouponVisibility(View.VISIBLE)
                }, {
                    // A failed reload hides the section instead of leaving earlier sale data on
                    // screen.
                    Timber.e(it, "reqGetPrivate: ")
                    clearPrivate()
                })
    }

    override fun reqGetRanking() {
        // Clears the current lists and shows loading before a fresh pager is built, so pages from
        // a previous gender are not mixed in.
        view.resetLists()
        view.setLoading(true)

        // Page numbers come from norvoviaPaginationManager.next(), not from loadPage's page
        // argument. The counter must be reset before the pager is built so numbering restarts.
        norvoviaPaginationManager.reset()

        val recyclerPager = RecyclerPager.builder(view.getRecyclerView(),
                object : PageLoader<JSendResponse<SaleRankingProductsWithMetaResponse>> {
                    // The page argument is not used; norvoviaPaginationManager.next() gives the
                    // page number, and every request asks for 25 products.
                    override fun loadPage(page: Int): Flowable<JSendResponse<SaleRankingProductsWithMetaResponse>> =
                            environment.apiManager.getService(ProductApi::class.java)
                                    .getSaleRankingProducts(
                                            environment.preferencesManager.gender,
                                            norvoviaPaginationManager.next(),
                                            25)
                                    .subscribeOn(Schedulers.io())
                                    .lift(environment.apiManager.createResponseTransformer())
                }).build()

        // Marks the loaded products that are on sale until today
        saleUntilToday("sale_until_today")
                .flatMap { saleUntilTodayResponse ->
                    recyclerPager.loadPages().doOnNext {
                        // The id list is fetched once per reqGetRanking and reused for every page
                        // emitted through flatMap. A missing id list marks every product false.
                        it.data?.products?.forEach {
                            val saleUntilToday = saleUntilTodayResponse.data?.ids?.contains(it.product.id) ?: false
                            it.isSaleUntilToday = saleUntilToday
                        }
                    }
                }
                .doOnNext {
                    // Paging stops when the server reports nextPage 0, or a nextPage equal to the
                    // counter's count.
                    recyclerPager.setLast(it.data?.meta?.nextPage == 0
                            || it.data?.meta?.nextPage == norvoviaPaginationManager.count)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    // Runs once per loaded page, so loading is switched off after each page, not
                    // only the first.
                    view.setLoading(false)

                    val meta = it.data?.meta
                    val totalCount = meta?.totalCount ?: 0
                    val isEmpty = totalCount <= 0

                    // With updatedAt present, the date shows as yyyy-MM-dd and the hour as a plain
                    // integer, for example "9" at nine o'clock, with no padding. Without it, both
                    // the loading and private views are hidden.
                    val updatedAt = it.data?.meta?.updatedAt?.toDateTime()
                    if (updatedAt != null) {
                        view.setLoadingVisibility(View.VISIBLE)
                        val date = updatedAt.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                        view.showDate(date)
                        view.setPrivateVisibility(View.VISIBLE)
                        view.showTime(updatedAt.hourOfDay.toString())
                    } else {
                        view.setLoadingVisibility(View.GONE)
                        view.setPrivateVisibility(View.GONE)
                    }

                    // Emptiness is judged by the server's totalCount, not by this page's size; a
                    // null product list shows as an empty ranking.
                    if (!isEmpty) {
                        val products = it.data?.products ?: listOf()
                        view.showRanking(products)
                        view.setRankingVisibility(View.VISIBLE)
                    } else {
                        view.setRankingVisibility(View.GONE)
                    }
                }, {
                    // An error ends the ranking stream, so only a new reqGetRanking can load pages
                    // again.
                    Timber.e(it, "reqGetRanking: ")
                    view.setLoading(false)
                })
    }
}
