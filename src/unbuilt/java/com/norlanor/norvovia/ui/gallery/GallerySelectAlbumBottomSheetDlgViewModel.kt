/*
 * Backs an album-picking bottom sheet. setAlbums wraps each AlbumItem in an AlbumItemViewModel and
 * hands the result to albumStore. selectAlbum posts the chosen item on albumSelectEvent, and
 * onDismiss posts Unit on dismissEvent. The store and both events are created lazily, on first
 * access.
 */
package com.norlanor.norvovia.ui.gallery

import com.norlanor.norvovia.base.BottomSheetViewModel
import pe.ActionEvent
import pe.ProductListAdapter
import v7.AlbumItem
import yg.AlbumItemViewModel

class GallerySelectAlbumBottomSheetDlgViewModel : BottomSheetViewModel() {
    private val albumSelectEvent by lazy {
        ActionEvent()
    }
    private val dismissEvent by lazy {
        ActionEvent()
    }

    private val albumStore: ProductListAdapter by lazy {
        ProductListAdapter()
    }

    val albums: ProductListAdapter
        get() = albumStore

    fun selectAlbum(data: AlbumItem) = albumSelectEvent.post(data)

    fun setAlbums(list: List<AlbumItem>) {
        // Builds one wrapper per item in input order, so an empty input gives an empty list.
        val albumItemViewModels: MutableList<AlbumItemViewModel> = list.map {
            AlbumItemViewModel(it)
        }.toMutableList()
        albumStore.setItems(albumItemViewModels)
    }


    val onAlbumSelectEvent: ActionEvent
        get() = albumSelectEvent

    val onDismissEvent: ActionEvent
        get() = dismissEvent

    fun onDismiss() = dismissEvent.post(Unit)
}
