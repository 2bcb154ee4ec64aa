package com.norvovia.model.ui.home

import com.norvovia.model.entity.ProductV3Entity

/** The product list under the home curation: none, or the personalized recommendation. */
sealed class ChildHomeProductListModel {
    open class None : ChildHomeProductListModel()

    data class PersonalizeRecommend(
        val list: List<ProductV3Entity> = emptyList()
    ) : ChildHomeProductListModel()
}
