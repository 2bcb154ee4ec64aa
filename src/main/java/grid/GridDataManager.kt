package grid

import com.norvovia.model.entity.BasePhotoReviewsEntity

/** The photo review grid's loaded state handed to the detail screen (written once for its callers). */
object GridDataManager {
    var reviews: List<BasePhotoReviewsEntity> = emptyList()
    var productId: Long = 0L
    var pageNo: Int = 1
    var totalImageCount: Int = 0
}
