/*
 * Lets the user attach up to three photos to a review. A tap on the add area requests media-read
 * permissions, then either opens a gallery bottom sheet limited to the free slots or offers the
 * app settings screen. The sheet's confirm callback checks the returned bitmaps and merges them
 * into the bound view model's photoMap. That map is the shared state: binding, confirming and
 * removing each rebuild the inner adapter's list from it, and with no view model bound, confirm
 * and remove change nothing.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.gallery.GalleryBottomSheet
import com.norlanor.norvovia.ui.viewholders.gallery.GallerySelectedPhotoViewHolder
import com.norlanor.norvovia.databinding.WriteReviewAddPhotoBinding
import diff.BaseDiffUtil
import mf.activity
import extensions.clickWithDebounce
import com.norlanor.norvovia.R.layout as LayoutIds
import bs.Logger
import model.ReviewAddPhotoItem
import model.ReviewPhoto
import permission.PermissionRequester
import photo.SelectedPhotoModel
import com.norlanor.norvovia.R.string as StringRes
import com.norlanor.norvovia.utils.ToastHelper

class WriteReviewAddPhotoViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<WriteReviewAddPhotoBinding>(parent, LayoutIds.item_write_review_add_photo),
    GalleryBottomSheet.GalleryListener,
    GallerySelectedPhotoViewHolder.SelectedPhotoListener {
    /**
     * Cap on photos per review; showGalleryBottomSheet compares the current map size with it and
     * passes the difference to the sheet as its selection limit.
     */
    private val MAX_PHOTO_SIZE = 3

    private val pickerAdapter by lazy { PhotoPickerAdapter() }

    init {
        binding.rvPhotoList.adapter = pickerAdapter
        // The tap starts the permission flow, which ends in either the gallery sheet or the
        // permission-denied dialog.
        binding.clAddPhoto.clickWithDebounce {
            handleGalleryBottomSheet()
        }
    }

    private fun handleGalleryBottomSheet() {
        PermissionRequester(itemView.context).apply {
            // API 34 and up asks for both full and user-selected image access, API 33 for
            // READ_MEDIA_IMAGES only, and older levels for READ_EXTERNAL_STORAGE.
            val sdk = Build.VERSION.SDK_INT
            //메모리 읽기 권한 가져오기
            if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                addPermission(Manifest.permission.READ_MEDIA_IMAGES)
                addPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                addPermission(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            request { isSuccess, deniedList ->
                var isGranted = isSuccess
                // On Android 14+ any single granted permission (e.g. partial photo access) is enough
                if (Build.VERSION.SDK_INT >= 34) {
                    // Any entry with a true value sets isGranted, overriding a false isSuccess.
                    for ((_, value) in deniedList) {
                        if (value) isGranted = true
                    }
                }
                if (isGranted) {
                    showGalleryBottomSheet()
                } else {
                    showPermissionsDeniedDialog()
                }
            }
        }
    }

    private fun moveApplicationSettings() {
        // The package: URI points the details screen at this app itself.
        val uri = Uri.parse("package:" + itemView.context.packageName)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        itemView.context.startActivity(intent)
    }

    /**
     * Builds one row per map entry in the map's iteration order, keeping the key as the row id
     * that onPhotoRemove later uses.
     */
    private fun refreshPhotoPicker(map: MutableMap<String, ReviewPhoto>) {
        val changedList = ArrayList<SelectedPhotoModel>(map.size)
        for ((k, v) in map) {
            changedList.add(SelectedPhotoModel(k, v))
        }
        pickerAdapter.submitList(changedList)
    }

    private fun showGalleryBottomSheet() {
        val viewModel = binding.viewModel
        val pickedCount = viewModel?.photoMap?.size ?: 0
        // A missing view model counts as zero picked. With one photo already picked, remain is 2;
        // with three, only a toast appears. With no activity found, nothing is shown.
        if (pickedCount == MAX_PHOTO_SIZE) {
            ToastHelper.showToast(itemView.context, itemView.context.getString(StringRes.message_photo_review_size_max))
        } else {
            val activity = itemView.activity()
            val remain = MAX_PHOTO_SIZE - pickedCount
            activity?.let {
                GalleryBottomSheet().setMaxSelectCount(remain).setGalleryListener(this).show(it.supportFragmentManager)
            }
        }
    }

    private fun showPermissionsDeniedDialog() {
        // The dialog cannot be dismissed by tapping outside it, so the user must pick cancel or go
        // to the app settings.
        AlertDialog.Builder(itemView.context)
            .setMessage(StringRes.message_permission_denied)
            .setCancelable(false)
            .setNegativeButton(StringRes.cancel) { _, _ -> }
            .setPositiveButton(StringRes.confirm) { _, _ -> moveApplicationSettings() }
            .show()
    }

    private fun showPhotoValidDialog(msg: String) {
        AlertDialog.Builder(itemView.context)
            .setMessage(msg)
            .setCancelable(true)
            .setPositiveButton(StringRes.confirm) { _, _ -> }
            .show()
    }

    /**
     * Returns the message for the first bitmap that fails the size check, or an empty string when
     * all pass, including for an empty list; onConfirm treats any non-empty result as failure.
     */
    private fun validSelectedPhoto(photoList: List<Bitmap>): String {
        photoList.forEach {
            if (!validatePhotoSize(it)) {
                return itemView.context.getString(StringRes.photo_size_validation_message)
            }
        }
        return ""
    }

    /**
     * Only the dimensions decide: 12000 x 800 fails, 9999 x 9999 passes. The byte count is only
     * logged.
     */
    private fun validatePhotoSize(bitmap: Bitmap): Boolean {
        Logger.debug("validatePhotoSize " + bitmap.width + " x " + bitmap.height)
        Logger.debug("validatePhotoSize " + bitmap.byteCount / 1024 + " KB")
        return bitmap.width < 10000 && bitmap.height < 10000
    }

    /**
     * Items of any other type are ignored; the item's photoMap is what fills the photo list.
     */
    override fun onBindView(item: Any) {
        if (item !is ReviewAddPhotoItem) return
        binding.setVariable(28, item)
        refreshPhotoPicker(item.photoMap)
    }

    /**
     * All bitmaps are checked before any is added, so one failing bitmap rejects the whole batch.
     * Keys already in photoMap are skipped, so picking the same photo again neither replaces it
     * nor adds a duplicate.
     */
    override fun onConfirm(photoMap: MutableMap<String, Bitmap>) {
        Logger.debug("onConfirm " + photoMap.size)
        val viewModel = binding.viewModel
        // runCatching is inline, so the early return below leaves onConfirm entirely and also
        // skips binding.invalidateAll().
        viewModel?.runCatching {
            val validMsg = validSelectedPhoto(photoMap.values.toList())
            if (validMsg.isNotEmpty()) {
                showPhotoValidDialog(validMsg)
                return
            }
            for ((k, v) in photoMap)
                if (!this.photoMap.containsKey(k)) this.photoMap[k] = ReviewPhoto.from(v)
            refreshPhotoPicker(this.photoMap)
        }
        // Makes the binding re-read the view model after its map has changed.
        binding.invalidateAll()
    }

    /**
     * An id not in the map leaves it unchanged, but the list is still resubmitted.
     */
    override fun onPhotoRemove(photoUri: SelectedPhotoModel) {
        Logger.debug("onPhotoRemove " + photoUri.id)
        val viewModel = binding.viewModel
        viewModel?.runCatching {
            this.photoMap.remove(photoUri.id)
            refreshPhotoPicker(this.photoMap)
        }
        binding.invalidateAll()
    }


    /**
     * Shows the selected photos from a private copy of the list, updated only through submitList.
     */
    inner class PhotoPickerAdapter() :
        RecyclerView.Adapter<GallerySelectedPhotoViewHolder>() {
        private val dataList: MutableList<SelectedPhotoModel> by lazy { mutableListOf() }

        /**
         * A null list is ignored. The diff runs against the old contents before dataList is
         * replaced, so the dispatched updates describe the change from old to new.
         */
        fun submitList(changedList: List<SelectedPhotoModel>?) {
            val list = changedList ?: return
            val diffResult = DiffUtil.calculateDiff(BaseDiffUtil(dataList, list))
            dataList.clear()
            dataList.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GallerySelectedPhotoViewHolder {
            // Each row gets this holder as its listener, which routes removals to onPhotoRemove.
            return GallerySelectedPhotoViewHolder(parent, this@WriteReviewAddPhotoViewHolder)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: GallerySelectedPhotoViewHolder, position: Int) {
            // Positions past the end are skipped and bind errors are caught, so a bad row stays
            // unbound instead of crashing the list.
            if (dataList.size > position) {
                runCatching { holder.onBindView(dataList[position]) }
            }
        }
    }
}
