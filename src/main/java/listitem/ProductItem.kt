package listitem

import com.norvovia.model.entity.ProductV3Entity
import producttype.ProductItemType
import uimodel.UiModel

/** A product row of a list: its cell kind and product (only what callers use). */
class ProductItem(val type: ProductItemType, val data: ProductV3Entity) : UiModel
