/*
 * Holds up to three screenshot image paths and a close signal for a dialog. setImageList replaces
 * the list in imageStore, and each path getter maps that list to one fixed slot. onCloseRequested
 * posts Unit on closeEvent, which is exposed read-only as closeEventLiveData.
 */
package com.norlanor.norvovia.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norlanor.norvovia.base.FragmentViewModel
import pe.ActionEvent
import pe.ProductListAdapter

class GalleryScreenShotDetectorDialogViewModel : FragmentViewModel() {
    private val imageStore by lazy  {
        ProductListAdapter<String>()
    }
    private val closeEvent by lazy {
        ActionEvent<Unit>()
    }

    fun setImageList(imageList: List<String>) {
        imageStore.setItems(imageList)
    }

    /**
     * Each call returns a new LiveData derived from imageStore.
     */
    fun getFirstImagePath(): LiveData<String> {
        return imageStore.map {
            // Falls back to an empty string when the list is too short, for example index 0 of an
            // empty list.
            it.getOrNull(0) ?: ""
        }
    }

    fun getSecondImagePath(): LiveData<String> {
        return imageStore.map {
            it.getOrNull(1) ?: ""
        }
    }

    fun getThirdImagePath(): LiveData<String> {
        return imageStore.map {
            it.getOrNull(2) ?: ""
        }
    }

    val closeEventLiveData: LiveData<Unit>
        get() = closeEvent

    fun onCloseRequested() {
        closeEvent.postValue(Unit)
    }
}
