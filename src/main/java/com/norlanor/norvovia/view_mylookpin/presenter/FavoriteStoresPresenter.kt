/*
 * Shows the user's favorite stores page by page and lets the user remove several at once.
 * reqGetFavoriteStores rebuilds a RecyclerPager whose loader asks for 25 stores per page, numbered
 * by a PageCounter, and shows each page as it arrives. onDeleteButtonClicked toggles delete mode
 * and selections collect in selectedIdSet. reqDeleteFavoriteStores then sends one delete per id
 * and reloads the list from scratch.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.TimestampBus
import com.norlanor.norvovia.manager.SelectedIdCache
import com.norlanor.norvovia.manager.pagination.PageCounter
import com.norlanor.norvovia.manager.pagination.PageLoader
import com.norlanor.norvovia.manager.pagination.RecyclerPager
import com.norlanor.norvovia.models.Store
import com.norlanor.norvovia.models.responses.JSendResponse
import com.norlanor.norvovia.models.responses.StoresWithMetaResponse
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.api.UserableApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.FavoritesStoresContract
import okhttp3.ResponseBody
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class FavoriteStoresPresenter(view: FavoritesStoresContract.View, environment: Environment) : FavoritesStoresContract.Presenter(view, environment) {

    /**
     * Toggled by onDeleteButtonClicked and reset on reload; toggling it neither deletes anything
     * nor clears the selection.
     */
    private var isDeletable: Boolean = false
    private val selectedIdSet = HashSet<Long>()
    /**
     * Supplies page numbers for loadPage; its count is also compared with the server's nextPage to
     * detect the last page.
     */
    private val norvoviaPaginationManager = PageCounter()
    /**
     * The current pager's subscription, kept so that a reload can dispose it before starting
     * another.
     */
    private var pagerDisposable: Disposable? = null

    override fun onPostCreate() {
        super.onPostCreate()
        environment.preferencesManager.backupLastFavorite()
    }

    override fun reqGetFavoriteStores() {
        isDeletable = false
        selectedIdSet.clear()

        view.run {
            hideLoading()
            setContentVisible(false)

            setLoading(true)
        }
        // The old pager is disposed before the counter is reset, so a late page request from it
        // cannot advance the counter that the new pager shares.
        pagerDisposable?.dispose()
        norvoviaPaginationManager.reset()

        val storesPager = RecyclerPager
            .builder(view.getRecyclerView(), object : PageLoader<JSendResponse<StoresWithMetaResponse>> {
                // Page size is fixed at 25, and the page number comes from
                // norvoviaPaginationManager.next() rather than page.
                override fun loadPage(offset: Int): Flowable<JSendResponse<StoresWithMetaResponse>> =
                    environment.apiManager
                        .getService(UserableApi::class.java)
                        .getUserableStores(norvoviaPaginationManager.next(), 25)
                        .lift(environment.apiManager.createResponseTransformer())
                        .subscribeOn(Schedulers.io())
            })
            .build()

        pagerDisposable = storesPager.loadPages()
            .doOnNext {
                // No further page when the next page is 0 or equals the counter's current page.
                storesPager.setLast(it.data?.meta?.nextPage == 0 || it.data?.meta?.nextPage == norvoviaPaginationManager.count)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                view.setLoading(false)
                // A missing meta or totalCount counts as 0, which takes the else branch.
                val totalCount = response.data?.meta?.totalCount ?: 0
                view.run {
                    if (totalCount > 0) {
                        showStores(response.data?.stores.orEmpty())
                        // The server's total across all pages is passed here, not the size of this
                        // page.
                        showSelectedCount(totalCount)
                        showEmptyMessageRes(R.string.delete)
                        setSelectAll(false)
                        setContentVisible(false)
                    } else {
                        setContentVisible(true)
                    }
                }
            }, { throwable ->
                Timber.d(throwable, "reqGetFavoriteStores: ")
                // On error the loading indicator is cleared and the error is logged; nothing else
                // in the view changes.
                view.setLoading(false)
            })
    }

    override fun onDeleteButtonClicked() {
        isDeletable = !isDeletable
        view.setDeletableMode(isDeletable)
    }

    /**
     * Ignored outside delete mode; otherwise it toggles the id in selectedIdSet and mirrors the
     * result on item.isSelected before telling the view.
     */
    override fun onDeletableItemClick(item: Store) {
        if (isDeletable) {
            if (selectedIdSet.contains(item.id)) {
                selectedIdSet.remove(item.id)
                item.isSelected = false
            } else {
                selectedIdSet.add(item.id)
                item.isSelected = true
            }
            view.updateStoreSelection(item.id, item.isSelected)
        }
    }

    /**
     * With no selected ids, zipIterable completes without emitting, so neither hideLoading nor the
     * reload runs. Because of delayError, one failed delete skips the reload and the error is only
     * logged.
     */
    override fun reqDeleteFavoriteStores() {
        val lookbookDeleteSingleList = selectedIdSet.map {
            deleteFavoriteStore(it)
        }

        Flowable.zipIterable(lookbookDeleteSingleList, FavoriteStoreDeleteZipper, true, Flowable.bufferSize())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                selectedIdSet.clear()
                view.hideLoading()
                reqGetFavoriteStores()
            }, Timber::d)
    }

    /**
     * No response transformer is lifted here, so the stream emits the Retrofit Response itself;
     * each emission removes the id from SelectedIdCache and publishes it on TimestampBus.
     */
    private fun deleteFavoriteStore(storeId: Long): Flowable<Response<ResponseBody>> =
        environment.apiManager
            .getService(UserApi::class.java)
            .deleteUserStore(storeId)
            .subscribeOn(Schedulers.io())
            .doOnNext { SelectedIdCache.remove(storeId) }
            .doOnNext { TimestampBus.publish(storeId) }


    // Waits for all delete requests; their results are ignored.
    private object FavoriteStoreDeleteZipper : io.reactivex.functions.Function<Array<Any>, Unit> {
        override fun apply(t: Array<Any>) = Unit
    }
}
