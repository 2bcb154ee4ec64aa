package com.norlanor.norvovia.viewmodels

import com.norlanor.norvovia.base.FragmentViewModel
import pe.ProductListAdapter

class PhotoReviewSlideViewModel : FragmentViewModel(){

    private val photoListLazy = lazy { ProductListAdapter() }
    val photoAdapter: ProductListAdapter
        get() = photoListLazy.value

    override fun onDirectCreate() {
        super.onDirectCreate()

        // A missing list yields an empty adapter. Any existing items are cleared before the new
        // list is submitted.
        val imageUrls: List<String> =
            savedStateHandle.get<ArrayList<String>>("com_norlanor_norvovia_image_url_list") ?: emptyList()

        if(photoAdapter.items.isNotEmpty()){
            photoAdapter.clear()
        }
        photoAdapter.submitList(imageUrls)
    }
}
