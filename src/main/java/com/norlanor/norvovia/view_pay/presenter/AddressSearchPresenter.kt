/*
 * Runs a paged address search and shows each loaded page in the view, then publishes the address
 * the user picks on AddressBus and closes the screen. Each new search replaces the previous one,
 * because the old page subscription is disposed and the shared page counter is reset before a new
 * pager is built.
 */
package com.norlanor.norvovia.view_pay.presenter

import com.norlanor.norvovia.api.JusoAddressApi
import com.norlanor.norvovia.events.AddressBus
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.JusoAddress
import com.norlanor.norvovia.models.JusoAddress.Results.Juso
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_pay.adapter.item.AddressViewHolder
import com.norlanor.norvovia.view_pay.contract.AddressSearchContract
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AddressSearchPresenter(view: AddressSearchContract.View, environment: Environment) :
    AddressSearchContract.Presenter(view, environment) {

  /**
   * Holds the last searched term; it stays null until searchAddress runs, and clicks are ignored
   * while it is null.
   */
  private var keyword: String? = null
  private val norvoviaPaginationManager = PageCounter()
  private var pagerDisposable: Disposable? = null

  override fun onAddressItemClicked(viewHolder: AddressViewHolder, juso: Juso) {
    this.keyword?.let {
      val address =
        if (juso.jibunAddr.contains(it))
          juso.jibunAddr
        else
          juso.roadAddr

      AddressBus.publish(
        Address(
          main = address, zipCode = juso.zipNo
        )
      )
      view.finish()
    }
  }

  override fun searchAddress(keyword: String) {
    this.keyword = keyword
    // Dispose first so pages from an earlier keyword cannot reach the view after the reset.
    pagerDisposable?.dispose()
    norvoviaPaginationManager.reset()

    val pager = RecyclerPager.builder(view.getRecyclerView(), object : PageLoader<JusoAddress> {
      // The page number comes from the shared counter, not from the page argument, which is why
      // the counter is reset above.
      override fun loadPage(page: Int): Flowable<JusoAddress> =
        environment.addressApiManager.create(JusoAddressApi::class.java)
          .search(
            keyword = keyword,
            page = norvoviaPaginationManager.next(),
            countPerPage = 25
          )
          .subscribeOn(Schedulers.io())
    }).build()

    // Request the paginated list to server
    view.showLoading(true)
    // A null result or null list also counts as empty, so the pager stops.
    pagerDisposable = pager.loadPages()
      // An empty page marks the end of the list
      .doOnNext { pager.setLast(it.results?.juso?.isEmpty() != false) }
      .observeOn(AndroidSchedulers.mainThread())
      .doOnEach { view.showLoading(false) }
      .compose(bindToLifecycle())
      .subscribe(
        {
          val jusoResults = it.results
          view.showTotalCount(jusoResults?.common?.getTotalCount() ?: 0)
          view.showAddressResults(keyword, jusoResults?.juso ?: emptyList())
        },
        Timber::d)
  }
}
