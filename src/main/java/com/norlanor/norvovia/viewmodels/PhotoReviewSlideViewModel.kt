/*
 * Reads an image URL list from saved state when the fragment is created and puts it into a lazily
 * built string adapter, using an empty list when the key is absent and clearing any existing
 * adapter items first.
 */
package com.norlanor.norvovia.viewmodels

import com.norlanor.norvovia.base.FragmentViewModel
import pe.ProductListAdapter

class PhotoReviewSlideViewModel : FragmentViewModel(){

    private val photoListLazy = lazy { ProductListAdapter<String>() }
    val photoAdapter: ProductListAdapter<String>
        get() = photoListLazy.value

    override fun onFragmentCreated() {
        super.onFragmentCreated()

        val imageUrls: List<String> =
            savedStateHandle.get<ArrayList<String>>("com_norlanor_norvovia_image_url_list") ?: emptyList()

        if(photoAdapter.items.isNotEmpty()){
            photoAdapter.clear()
        }
        photoAdapter.setValue(imageUrls)
    }
}
