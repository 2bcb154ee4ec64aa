package productitem

import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.meta.ProductDetailMeta
import uimodel.UiModel

/** The rows of the product detail list (ProductDetailViewModel), each holding the loaded product. */
class CoordiItem(val entity: ProductDetailEntity) : UiModel

class ProductInfoItem(val entity: ProductDetailEntity) : UiModel

class ProductStoreItem(val entity: ProductDetailEntity) : UiModel

class ProductNoticeItem(val entity: ProductDetailEntity) : UiModel

/** The related-products row; its items are filled when the row binds. */
class ProductRelatedItem(val entity: ProductDetailEntity, val items: MutableList<Any> = mutableListOf()) : UiModel

/** The review row; reviewData is what the bound row loaded, isEmpty when it found no review. */
class ProductReviewItem(
    val productDetailEntity: ProductDetailEntity,
    val productDetailMeta: ProductDetailMeta,
    var reviewData: Any = Unit,
    var isEmpty: Boolean = false
) : UiModel
