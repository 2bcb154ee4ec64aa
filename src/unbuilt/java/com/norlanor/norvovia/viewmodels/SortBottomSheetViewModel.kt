/*
 * Builds the list of sort options for a bottom sheet, marks the current one as selected, and
 * reports a newly chosen sort. initialize copies any cached selection into sortCache, then builds
 * the rows from the source's sort types and puts them in sortAdapter. onSortSelected updates that
 * same sortCache and posts the sort together with it through sortLiveData. setFirebaseScreen has
 * to be called before initialize for the screen view to be logged.
 */
package com.norlanor.norvovia.viewmodels

import androidx.lifecycle.MutableLiveData
import com.norvovia.model.entity.SortCacheEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.enums.SortEnum
import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import io.reactivex.Single as s_2
import items.SortItemModel
import ye.ResourceManager
import models.SortSource
import ef.SchedulerProvider
import yo.a

class SortBottomSheetViewModel(private val resManager: ResourceManager) : BottomSheetViewModel() {

    // 닫기 이벤트
    val dismissEvent by lazy { ActionEvent<Unit>() }

    // 정렬 업데이트
    val sortLiveData by lazy { MutableLiveData<Pair<SortEnum, SortCacheEntity>>() }

    val sortAdapter by lazy { ProductListAdapter() }

    // 정렬 캐시
    private val sortCache by lazy {
        // One instance for the whole view model, and the pair posted in sortLiveData holds this
        // same object, so a later selection changes the object that was already posted.
        SortCacheEntity()
    }

    // FA 분석에 사용되는 스크린 타입값입니다.
    private var screen = FirebaseScreenEnum.NOT_NOW

    fun setFirebaseScreen(enum: FirebaseScreenEnum) {
        // The screen is read when initialize runs and on each sort selection, so a change only
        // affects logs made after it.
        screen = enum
    }

    // 닫기 이벤트 호출
    fun onDismiss() {
        dismissEvent.o(Unit)
    }

    // 정렬 선택
    override fun onSortSelected(model: SortItemModel) {
        // 현재 정렬을 유지
        if (model.sort == sortCache.selectSort) return

        // Runs only for a different sort, so choosing the current sort again posts nothing and
        // logs nothing.
        sortCache.selectSort = model.sort
        sortCache.selectSortTxt = model.title

        // 정렬 정보 전달
        sortLiveData.o(model.sort to sortCache)

        // FA
        runCatching {
            // runCatching discards any exception from logging, so the selection already posted
            // still stands.
            analytics.logSortSelected(
                screen,
                model.sort
            )
        }
    }

    // 초기화
    fun initialize(type: SortSource, entity: SortCacheEntity?) {
        entity?.apply {
            // A null entity leaves sortCache with the defaults of SortCacheEntity.
            sortCache.setSelectSort(selectSortTxt, selectSort)
        }

        reqSortUiModels(type, sortCache.selectSort)

        runCatching {
            // NOT_NOW means no screen was set, so no screen view is logged.
            if (screen != FirebaseScreenEnum.NOT_NOW) {
                analytics.logScreenView(screen)
            }
        }
    }

    // 정렬 항목 불러오기
    private fun reqSortUiModels(source: SortSource, selectedSort: SortEnum) {
        // For each pair, the first value goes to resManager.getString for the title, and the
        // second is the sort; a row is selected only when its sort equals selectedSort.
        s_2.q(source.sortTypes)
            .r { typeValues ->
                typeValues.map { typeValue ->
                    SortItemModel(
                        resManager.getString(typeValue.first),
                        typeValue.second,
                        selectedSort == typeValue.second
                    )
                }
            }
            .c(SchedulerProvider.applyComputationSchedulers())
            .B({ uiModels ->
                sortAdapter.clear()
                // The adapter is cleared first, so calling initialize again replaces the rows
                // rather than adding to them. On error the existing rows are left as they were.
                sortAdapter.addAll(uiModels)
            }, {
                // 오류는 무시
            })
            .a(compositeDisposable)
    }
}
