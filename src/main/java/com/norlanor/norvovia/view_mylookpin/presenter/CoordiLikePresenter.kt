/*
 * Loads the user's liked coordis and lets the user remove likes in bulk. reqGetLikeCoordi fetches
 * the list and leaves delete mode. onDeleteButtonClicked toggles that mode, and
 * onDeletableItemClick collects ids in selectedIdSet while the mode is on. Turning the mode off
 * sends one unlike request per selected id, waits for all of them, then reloads the list, so the
 * count and selection shown next come from a fresh fetch.
 */
package com.norlanor.norvovia.view_mylookpin.presenter

import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.SelectionBus
import com.norlanor.norvovia.manager.FavoriteIdCache
import com.norlanor.norvovia.models.Coordi
import com.norlanor.norvovia.api.CoordiApi
import com.norlanor.norvovia.api.UserApi
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view_mylookpin.contract.CoordiLikeContract
import okhttp3.ResponseBody
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CoordiLikePresenter(view: CoordiLikeContract.View, environment: Environment) : CoordiLikeContract.Presenter(view, environment) {

    /**
     * True while the list is in delete mode; item clicks change the selection only when this is
     * set.
     */
    private var isDeletable: Boolean = false
    /**
     * Ids of coordis chosen for removal; each item's isSelected flag is kept in step with
     * membership here.
     */
    private val selectedIdSet = HashSet<Long>()
    /**
     * Size of the last fetched list, used for the label shown when delete mode is turned off.
     */
    private var totalCount: Int = 0

    override fun onPostCreate() {
        super.onPostCreate()
        environment.preferencesManager.backupLastCoordi()
    }

    /**
     * Every reload leaves delete mode and drops the selection, because the items it referred to
     * are replaced.
     */
    override fun reqGetLikeCoordi() {
        isDeletable = false
        selectedIdSet.clear()

        view.run {
            hideLoading()
            setContentVisible(false)
        }

        environment.apiManager
            .getService(UserApi::class.java)
            .getCoordi(null, null)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .map { it.data?.coordi.orEmpty() }
            .doOnNext { totalCount = it.size }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.setLoading(true) }
            .doAfterTerminate { view.setLoading(false) }
            .compose(bindToLifecycle())
            .subscribe({
                view.run {
                    showCoordiList(it)
                    showCountLabel(title = R.string.coordi_like_count, totalCount = totalCount)
                    showMessageRes(R.string.delete)
                    setSelectAll(false)
                    setContentVisible(it.isEmpty())
                }
            }, {
                Timber.d(it, "reqGetLikeCoordi: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
            })
    }

    /**
     * The same button enters delete mode and, when pressed again, commits the selection. Leaving
     * the mode shows the remaining count, for example 10 liked with 3 selected shows 7, and then
     * starts the unlike requests.
     */
    override fun onDeleteButtonClicked() {
        isDeletable = !isDeletable

        view.run {
            setDeletableMode(isDeletable)
            setSelectAll(isDeletable)
            if (isDeletable) {
                showCountLabel(title = R.string.coordi_like_count_check, totalCount = selectedIdSet.size)
                showMessageRes(R.string.done)
                selectedIdSet.clear()
            } else {
                showCountLabel(title = R.string.coordi_like_count, totalCount = totalCount - selectedIdSet.size)
                showMessageRes(R.string.delete)
                reqDeleteCoordiLike()
            }
        }
    }

    override fun onDeletableItemClick(item: Coordi) {
        if (isDeletable) {
            if (selectedIdSet.contains(item.id)) {
                selectedIdSet.remove(item.id)
                item.isSelected = false
            } else {
                selectedIdSet.add(item.id)
                item.isSelected = true
            }

            view.updateCoordiSelection(item.id, item.isSelected)
            view.showCountLabel(title = R.string.coordi_like_count_check, totalCount = selectedIdSet.size)
        }
    }

    /**
     * Builds one request per selected id. With an empty selection zipIterable completes without
     * emitting, so no reload happens. Because delayError is true, an error is reported only after
     * the other requests finish, and the reload is then skipped.
     */
    private fun reqDeleteCoordiLike() {
        val lookbookDeleteSingleList = selectedIdSet.map {
            deleteCoordiLike(it)
        }

        Flowable.zipIterable(lookbookDeleteSingleList, CoordiLikeDeleteZipper, true, Flowable.bufferSize())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                selectedIdSet.clear()
                reqGetLikeCoordi()
            }, {
                Timber.d(it, "reqDeleteCoordiLike: ")
                view.showMessage(environment.apiManager.getErrorMessage(it))
            })
    }

    private fun deleteCoordiLike(coordiId: Long): Flowable<ResponseBody> =
        environment.apiManager
            .getService(CoordiApi::class.java)
            .unlikeCoordi(coordiId)
            .lift(environment.apiManager.createResponseTransformer())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Runs once per successful unlike, on the io thread: the id leaves FavoriteIdCache
                // and SelectionBus is told the coordi is no longer selected.
                FavoriteIdCache.remove(coordiId)
                SelectionBus.publish(coordiId, false)
            }

    // Waits for all delete requests; their results are ignored.
    private object CoordiLikeDeleteZipper : io.reactivex.functions.Function<Array<Any>, Unit> {
        override fun apply(t: Array<Any>) = Unit
    }
}
