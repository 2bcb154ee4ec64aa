/*
 * Drives a bottom-sheet picker over device images: it pages rows from a cached gallery cursor into
 * an adapter, lists folders, and keeps an ordered, numbered selection of up to a configured count.
 * The cursor, queryParams, pickerMap, currentImagePath and editState are shared across the Rx
 * chains. onScreenCreated or onSelectedFolder must set the cursor before onLoadPage can load more
 * pages. Selecting an item previews a resized bitmap through editBitmapEvent. Confirming first
 * rejects screenshots and then emits a path-to-bitmap map of the edited selections. A camera path
 * creates an output Uri, and after capture emits that single bitmap through the same resultEvent.
 */
package com.norlanor.norvovia.ui.gallery

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.error.GalleryScreenShotDetectorException
import com.norlanor.norvovia.base.BottomSheetViewModel
import common.GalleryManager
import com.norlanor.norvovia.R
import ye.ResourceManager
import edit.EditInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import pe.ActionEvent
import pe.ProductListAdapter
import media.AlbumItem
import media.MediaItem
import media.QueryParams
import ng.LoadingState
import picker.GalleryItem
import picker.PickerEntry
import ef.SchedulerProvider as RxUtil
import java.io.IOException
import java.util.concurrent.TimeUnit

class GalleryBottomSheetDlgViewModel(
    private val galleryManager: GalleryManager,
    private val resManager: ResourceManager
) : BottomSheetViewModel(), GalleryFolderAdapter.FolderSelectionListener {

    /**
     * Read from the saved state on first use, falling back to 3 when the key is absent;
     * isSelectionFull compares the selection size against it.
     */
    private val maxCount by lazy {
        savedStateHandle.get<Int>("com_norlanor_norvovia_gallery_max_count") ?: 3
    }

    /**
     * Holds the path of the image most recently sent to the editor, and stays empty until
     * handleChangeSelection succeeds; isSelected and createMergeCheckSingle both depend on it.
     */
    private var currentImagePath: String = ""

    /**
     * Set only through cacheCursor, and read by onLoadPage for later pages; handleCursorEnd nulls
     * it on the last page, so further page requests return an empty list.
     */
    private var cursor: Cursor? = null
    /**
     * Row count of the latest cached cursor, which onScreenCreated uses to choose between
     * positionEvent and emptyEvent.
     */
    private var cursorCount: Int = 0
    /**
     * Written by moveCamera before the capture intent is emitted, so onSuccessSavePicture can read
     * the output Uri; while it is null, onSuccessSavePicture does nothing.
     */
    private var capturedUri: Uri? = null

    val dismissEvent by lazy { ActionEvent<Unit>() }
    val resultEvent by lazy { ActionEvent<Map<String, Bitmap>>() }
    val toastEvent by lazy { ActionEvent<String>() }
    val positionEvent by lazy { ActionEvent<Int>() }
    val cameraIntentEvent by lazy { ActionEvent<Intent>() }
    val cameraPermissionEvent by lazy { ActionEvent<Unit>() }
    val refreshEvent by lazy { ActionEvent<Unit>() }
    val emptyEvent by lazy { ActionEvent<Unit>() }

    private val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    private val itemCount by lazy { MutableLiveData<Int>() }

    private val errorEvent by lazy { ActionEvent<List<String>>() }

    private val editBitmapEvent by lazy { ActionEvent<Pair<Bitmap, EditInfo?>>() }

    private val editState by lazy { EditInfo() }

    val pictureList by lazy { mutableListOf<AlbumItem>() }
    private val titleLiveData by lazy { MutableLiveData<String>() }

    private val productListAdapter by lazy { ProductListAdapter() }

    private val imageSize by lazy { deviceManager.displayWidth }
    /**
     * A quarter of the display width, for example 1080 / 4f = 270 pixels, while imageSize keeps
     * the full width for previews.
     */
    val thumbnailSize: Int
        get() = (deviceManager.displayWidth / 4f).toInt()
    private val queryParams by lazy { QueryParams() }

    val loadingController by lazy { LoadingState() }

    // Insertion order gives the selection numbers and the first selected item
    private val pickerMap by lazy { linkedMapOf<String, PickerEntry>() }

    @Throws(IOException::class)
    override fun onScreenCreated() {
        super.onScreenCreated()
        // Waits for both the first photo page and the folder list; the empty lambda only joins
        // their completion.
        Single.zip(
            reqInitGallery(),
            reqInitDirectory(),
            BiFunction<Unit, Unit, Unit> { _, _ -> }
        )
            .doOnSubscribe { showProgress() }
            .compose(RxUtil.applySingleMain())
            .doOnSuccess {
                // A cursor with rows emits position 0, and an empty cursor emits emptyEvent
                // instead.
                if (cursorCount > 0) {
                    positionEvent.value = 0
                } else {
                    emptyEvent.value = Unit
                }
                handleCursorEnd()
                hideProgress()
            }
            .doOnError {
                handleCursorEnd()
                hideProgress()
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    override fun onSelectedFolder(data: AlbumItem) {
        // The bucket is changed before the new cursor query, because getCursor reads queryParams.
        queryParams.bucketId = data.id
        titleLiveData.value = data.name
        galleryManager
            .getCursor(queryParams)
            .doOnSubscribe {
                loadingController.reset()
                showProgress()
            }
            .map { cacheCursor(it) }
            .flatMap { reqPhotoList(it) }
            .compose(RxUtil.applySingleMain())
            .doOnSuccess {
                // The item count is reset and the adapter is cleared only on success, so a failed
                // query leaves the previous folder's items in place.
                itemCount.value = 0
                productListAdapter.clear()
                productListAdapter.addAll(it)
            }
            .doFinally {
                handleCursorEnd()
                hideProgress()
            }
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun isSelectionFull(): Boolean {
        // When full, a toast message is emitted as a side effect. For example, with maxCount 3 and
        // three entries, this returns true.
        val result = pickerMap.size >= maxCount
        if (result) {
            toastEvent.value = resManager.getString(R.string.gallery_max_count_message)
        }
        return result
    }

    fun isSelected(item: GalleryItem): Boolean = currentImagePath == item.path

    fun getLoading(): LiveData<Boolean> = loadingLiveData

    fun moveCamera() {
        // A pending permission request takes priority. Otherwise the Uri is created and stored
        // before the intent that carries it as EXTRA_OUTPUT is emitted.
        if (deviceManager.needsCameraPermission()) {
            cameraPermissionEvent.value = Unit
        } else {
            galleryManager.createImageUri()
                .compose(RxUtil.applySingleMain())
                .doOnSuccess {
                    capturedUri = it
                    cameraIntentEvent.value = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, capturedUri)
                    }
                }
                .subscribe()
                .addTo(compositeDisposable)
        }
    }

    /**
     * The chain first saves the current image's edit, then checks every selected path for
     * screenshots, then runs the saves one after another with Single.concat in selection order.
     * The saved bitmaps are collected into a list of path-to-bitmap pairs and turned into a map.
     * The empty error consumer in subscribe keeps errors already handled in doOnError from
     * reaching RxJava's global handler.
     */
    fun onConfirm() {
        createMergeCheckSingle()
            .doOnSubscribe { showProgress() }
            .flatMap { createScreenShotSingle(pickerMap) }
            .map {
                // A non-empty screenshot list aborts the confirm; handleConfirmError turns the
                // exception into errorEvent instead of dismissing.
                if (it.isNotEmpty()) {
                    throw GalleryScreenShotDetectorException(it)
                }
                buildSaveSingles()
            }
            .toObservable()
            .flatMap { Single.concat(it).toList().toObservable() }
            .compose(RxUtil.applyObservableMain())
            .doFinally { hideProgress() }
            .doOnNext { resultEvent.value = it.toMap() }
            .doOnError { handleConfirmError(it) }
            .subscribe({ }, { })
            .addTo(compositeDisposable)
    }

    fun onLoadPage() {
        // Continues from the cached cursor; once handleCursorEnd has nulled it, this adds nothing
        // and only refreshes the loading flags.
        reqPhotoList(cursor)
            .compose(RxUtil.applySingleMain())
            .doOnSuccess { productListAdapter.addAll(it) }
            .doFinally { handleCursorEnd() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    fun updateSelection(isCheck: Boolean, galleryItem: GalleryItem) {
        // The selection is changed before the preview, so the first remaining entry is known when
        // an item is unchecked.
        modifySelection(isCheck, galleryItem)
        if (isCheck) {
            handleChangeSelection(galleryItem.path)
        } else {
            // Unchecking previews the first remaining entry. If nothing is left, currentImagePath
            // keeps its old value.
            handleFirstSelection()
        }
    }

    fun onSuccessSavePicture() {
        // refreshMediaStore runs inside createBitmapSingle, and the bitmap is passed on unchanged
        // under the capture Uri's string as the result key.
        capturedUri?.let { uri ->
            galleryManager.getBitmap(uri)
                .doOnSubscribe { showProgress() }
                .flatMap { createBitmapSingle(it) }
                .compose(RxUtil.applySingleIO())
                .doOnSuccess {
                    resultEvent.value = mapOf(uri.toString() to it)
                }
                .doFinally { hideProgress() }
                .subscribe()
                .addTo(compositeDisposable)
        }
    }

    fun applyEdit(newItem: EditInfo) {
        editState.copyFrom(newItem)
    }

    fun getErrorLive(): LiveData<List<String>> =
        errorEvent

    fun notifyRefresh() {
        refreshEvent.value = Unit
    }

    fun getSelectedItems(): List<GalleryItem> =
        pickerMap.values.map { it.item }

    fun getAdapter(): ProductListAdapter =
        productListAdapter

    fun getTitle(): LiveData<String> = titleLiveData

    fun getItemCountLive(): LiveData<Int> =
        itemCount

    fun getBitmapEvent(): LiveData<Pair<Bitmap, EditInfo?>> =
        editBitmapEvent

    fun onDismiss() {
        dismissEvent.value = Unit
    }

    private fun handleCursorEnd() {
        // isLoading is cleared in both branches. Only the last page marks the end and drops the
        // cursor, so later requests short-circuit.
        if (queryParams.isLastPage) {
            loadingController.isLoading = false
            loadingController.isEnd = true
            cursor = null
        } else {
            loadingController.isLoading = false
        }
    }

    private fun hideProgress() {
        try {
            // The value is only changed when it differs. setValue is used on the main looper, and
            // postValue everywhere else or when setValue throws.
            if (loadingLiveData.value == true) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadingLiveData.value = false
                } else {
                    loadingLiveData.postValue(false)
                }
            }
        } catch (e: Exception) {
            loadingLiveData.postValue(false)
        }
    }

    private fun showProgress() {
        try {
            if (loadingLiveData.value == false || loadingLiveData.value == null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadingLiveData.value = true
                } else {
                    loadingLiveData.postValue(true)
                }
            }
        } catch (e: Exception) {
            loadingLiveData.postValue(true)
        }
    }

    private fun cacheCursor(newCursor: Cursor): Cursor {
        // The cursor is stored and counted in one step inside the map operator, so later steps in
        // the same chain see the new count.
        cursor = newCursor
        cursorCount = newCursor.count
        return newCursor
    }

    private fun mapToItems(list: List<MediaItem>): List<GalleryItem> =
        list.map { GalleryItem(it.uri.toString()) }

    private fun reqInitDirectory(): Single<Unit> =
        galleryManager.getDirectoryList()
            .compose(RxUtil.applySingleIO())
            .map {
                // The list is replaced rather than appended. The first folder becomes the active
                // bucket and title.
                pictureList.clear()
                pictureList.addAll(it)
                // An empty directory list leaves the bucket and title as they are, and the zip in
                // onScreenCreated then shows the empty state.
                it.firstOrNull()?.let { first ->
                    queryParams.bucketId = first.id
                    titleLiveData.value = first.name
                }
            }

    private fun reqInitGallery(): Single<Unit> = galleryManager
        .getCursor(queryParams)
        .map { cacheCursor(it) }
        .flatMap { reqPhotoList(it) }
        .compose(RxUtil.applySingleIO())
        .map { productListAdapter.addAll(it) }

    /**
     * isLoading is set on subscription so the paging logic can tell a request is in flight. A null
     * cursor also triggers handleCursorEnd.
     */
    private fun reqPhotoList(cursor: Cursor?): Single<List<GalleryItem>> {
        return if (cursor != null) {
            galleryManager.getMediaList(cursor, queryParams)
                .doOnSubscribe { loadingController.isLoading = true }
                .map { mapToItems(it) }
        } else {
            handleCursorEnd()
            Single.just(emptyList())
        }
    }

    // Copies the edit of the currently shown image into the shared edit state
    private fun createMergeCheckSingle(): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            try {
                // Emits true even when nothing is copied, so this step only orders the chain
                // before the work that follows it.
                if (currentImagePath.isNotEmpty()) {
                    pickerMap[currentImagePath]?.editInfo?.let {
                        editState.copyFrom(it)
                    }
                }
                emitter.onSuccess(true)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(RxUtil.applySingleMergeIO())

    private fun createBitmapSingle(bitmap: Bitmap): Single<Bitmap> =
        Single.create<Bitmap> { emitter ->
            try {
                // refreshMediaStore runs before the bitmap is emitted, and any exception it throws
                // fails the chain.
                galleryManager.refreshMediaStore()
                emitter.onSuccess(bitmap)
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }.compose(RxUtil.applySingleMergeIO())

    /**
     * Subscribed on the main thread because it sets LiveData with setValue. An entry without an
     * edit gets a fresh EditInfo, which makes buildSaveSingles include it later, and the editor
     * receives null for it. The path is emitted so handleChangeSelection can record it.
     */
    private fun createSaveImageSingle(bitmap: Bitmap, imagePath: String): Single<String> =
        Single.create<String> { emitter ->
            try {
                val entry = pickerMap[imagePath]
                if (entry?.editInfo != null) {
                    editBitmapEvent.value = bitmap to entry.editInfo
                } else {
                    entry?.editInfo = EditInfo()
                    editBitmapEvent.value = bitmap to null
                }
                emitter.onSuccess(imagePath)
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())

    private fun createScreenShotSingle(pickerMap: Map<String, PickerEntry>) =
        galleryManager.getImageTypes(pickerMap.keys.toMutableList())
            .map { it.screenShotList }

    private fun buildSaveSingles(): List<Single<Pair<String, Bitmap>>> {
        // Entries without editInfo are dropped. Since createSaveImageSingle gives an EditInfo to
        // each entry it previews, this skips selected items that were never shown in the editor.
        return pickerMap.entries.mapNotNull { entry ->
            entry.value.editInfo?.let { editInfo ->
                galleryManager
                    .getEditedBitmap(entry.key, editInfo)
                    .map { entry.key to it }
            }
        }
    }

    private fun handleConfirmError(error: Throwable) {
        // Screenshot failures report the offending image list, and any other error dismisses the
        // sheet.
        if (error is GalleryScreenShotDetectorException) {
            errorEvent.value = error.imageList
        } else {
            onDismiss()
        }
    }

    private fun handleChangeSelection(path: String) {
        // The edit of the previous image is merged before currentImagePath moves on. The image is
        // resized to the display width and sent to the editor; after a 200 ms delay, the path
        // becomes current.
        createMergeCheckSingle()
            .doOnSubscribe { showProgress() }
            .flatMap { galleryManager.getResizedBitmap(path, imageSize) }
            .flatMap { createSaveImageSingle(it, path) }
            .delay(200L, TimeUnit.MILLISECONDS)
            .doFinally { hideProgress() }
            .doOnSuccess { currentImagePath = it }
            .subscribe()
            .addTo(compositeDisposable)
    }

    private fun handleFirstSelection() {
        // Insertion order makes this the earliest-selected remaining item.
        pickerMap.keys.firstOrNull()?.let {
            handleChangeSelection(it)
        }
    }

    private fun modifySelection(isCheck: Boolean, item: GalleryItem) {
        if (isCheck) {
            // The number is taken before insertion, so with two entries already selected, the new
            // item gets "3".
            item.number = (pickerMap.size + 1).toString()
            pickerMap[item.path] = PickerEntry(item.path, item)
        } else {
            pickerMap.remove(item.path)
            // Renumbers the remaining entries by insertion order. For example, removing B from A,
            // B and C leaves A as "1" and C as "2".
            pickerMap.entries.forEachIndexed { index, mutableEntry ->
                mutableEntry.value.item.number = (index + 1).toString()
            }
        }

    }

}
