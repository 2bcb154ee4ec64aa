package item

import com.norvovia.model.entity.product_question.ProductQuestionEntity

/** One row of a product's question list: the product and its question (only what callers use). */
class ProductQuestionItem(val productId: Long, val entity: ProductQuestionEntity)
