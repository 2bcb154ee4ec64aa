/*
 * Runs a paged address search for a bottom sheet and exposes the results, count, loading flag and
 * one-off events as LiveData. search() resets the shared query map and paging status to page 1 and
 * issues the first request, while requestAddress() fetches the next page with whatever keyword
 * search() last stored. Each response is mapped to AddressItem rows and passed to handleResult,
 * which replaces or extends the list and advances the page number.
 */
package com.norlanor.norvovia.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.norvovia.model.entity.address.JusoAddressEntity
import com.norvovia.model.meta.AddressMeta
import com.norvovia.model.query.AddressQueryMap
import com.norlanor.norvovia.base.BottomSheetViewModel

import usecase.AddressUseCase

import ef.SchedulerProvider

import address.AddressItem

import pe.ActionEvent
import pe.ObservableValue
import pe.ProductListAdapter

import ng.LoadingState

import com.norlanor.norvovia.R
import ye.ResourceManager

import io.reactivex.rxkotlin.addTo

class SearchAddressBottomSheetViewModel(
    private val getAddressUseCase: AddressUseCase,
    private val resManager: ResourceManager
) : BottomSheetViewModel() {

    private val errorMessage by lazy { ActionEvent<String>() }
    val errorMessageLiveData: LiveData<String> get() = errorMessage

    private val selectedItem by lazy { ActionEvent<JusoAddressEntity>() }
    val selectedItemLiveData: LiveData<JusoAddressEntity> get() = selectedItem

    private val resetEvent by lazy { ActionEvent<Unit>() }
    val resetEventLiveData: LiveData<Unit> get() = resetEvent

    private val dismissEvent by lazy { ActionEvent<Unit>() }
    val dismissEventLiveData: LiveData<Unit> get() = dismissEvent

    private val loadingState by lazy { ObservableValue(false) }
    val loadingLiveData: LiveData<Boolean> get() = loadingState

    private val addressList by lazy { ProductListAdapter() }
    val addressListPublic get() = addressList

    /**
     * -1 means no count yet; countText shows nothing for any value of 0 or below, so 0 results
     * gives empty text while 12 gives the formatted total.
     */
    private val totalCount: ObservableValue<Int> by lazy { ObservableValue(-1) }
    val totalCountLiveData: LiveData<Int> get() = totalCount

    /**
     * Each read of this property builds a new mapped LiveData, so an observer should read it once.
     */
    val countText: LiveData<CharSequence>
        get() = totalCountLiveData.map<Int, CharSequence> {
            if (it > 0)
                resManager.context.getString(R.string.total_count, it)
            else ""
        }

    private val queryMap by lazy { AddressQueryMap() }

    private val pagingStatus by lazy { LoadingState() }
    val pagingStatus2 get() = pagingStatus

    private val keywordLiveData by lazy { MutableLiveData<String>() }
    val keywordLiveDataPublic get() = keywordLiveData

    private fun handleResult(result: Pair<AddressMeta, List<AddressItem>>) {
        // The error branch needs both a failed meta and a non-empty message; a failed meta without
        // a message goes to the other branch and its items are added.
        if (result.first.isSuccess.not() && result.first.errorMessage.isNullOrEmpty().not()) {
            errorMessage.value = result.first.errorMessage
            loadingState.value = false
            addressList.clear()
            totalCount.value = result.first.totalCount
        } else {
            // Only page 1 clears the list and sets the count; later pages just append. pageNo then
            // moves on, e.g. 1 to 2, and an empty page marks the last one.
            if (queryMap.pageNo == 1) {
                loadingState.value = false
                addressList.clear()
                totalCount.value = result.first.totalCount
            }
            addressList.addAll(result.second)
            queryMap.pageNo += 1
            pagingStatus.isLoading = false
            pagingStatus.isLastPage = result.second.isEmpty()
        }
    }

    private fun reqAddress() {
        // isLoading is set on subscribe and cleared on success or error; the subscribe callbacks
        // are empty because doOnSuccess and doOnError do the work.
        getAddressUseCase.execute(queryMap)
            .doOnSubscribe { pagingStatus.isLoading = true }
            .map { Pair(it.first, it.second.toAddressItems()) }
            .compose(SchedulerProvider.applySchedulers())
            .doOnSuccess(::handleResult)
            .doOnError { loadingState.value = false; pagingStatus.isLoading = false }
            .subscribe({}, {})
            .addTo(compositeDisposable)
    }

    private fun List<JusoAddressEntity>.toAddressItems(): List<AddressItem> =
        map { AddressItem(it) }

    fun onItemSelected(item: JusoAddressEntity) {
        // For keyword "Main", a lot-number address containing "Main" keeps the road flag false,
        // and a null one sets it true; an empty keyword is contained in any non-null one.
        val keyword = keywordLiveData.value.orEmpty()
        // Road address is chosen unless the lot-number address contains the keyword
        item.isRoadSelected = !(item.jibunAddress?.contains(keyword) ?: false)
        selectedItem.value = item
    }

    fun requestAddress() {
        reqAddress()
    }

    fun search() {
        // A null or empty keyword does nothing; otherwise the page, paging flags and count are
        // reset before the list reset event and the request.
        keywordLiveData.value?.takeUnless { it.isEmpty() }?.let {
            queryMap.pageNo = 1
            queryMap.keyword = it
            pagingStatus.reset()
            totalCount.value = -1
            loadingState.value = true
            resetEvent.value = Unit
            reqAddress()
        }
    }

    fun onDismiss() {
        dismissEvent.value = Unit
    }
}
