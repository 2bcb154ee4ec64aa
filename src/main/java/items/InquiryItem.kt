package items

import com.norvovia.model.entity.product_question.ProductOrderInquiryEntity

// A row of the user's order questions (written once for its caller, MyOrderQuestionsViewModel).
data class InquiryItem(val entity: ProductOrderInquiryEntity)
