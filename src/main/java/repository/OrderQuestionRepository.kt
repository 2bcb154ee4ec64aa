/*
 * Declares the order question calls as RxJava Singles. They cover the type list, one question's
 * detail, a paged list of the member's questions, and editing or deleting one question by id.
 */
package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.body.MyOrderQuestionBody
import com.norvovia.model.entity.product_question.ProductOrderInquiryEntity
import com.norvovia.model.query.PagingQueryMapV2
import io.reactivex.Single

interface OrderQuestionRepository {
    fun getOrderQuestionType(): Single<List<String>>
    fun getMyOrderQuestionDetail(questionId: Int): Single<ProductOrderInquiryEntity>
    fun getMyOrderQuestions(query: PagingQueryMapV2): Single<List<ProductOrderInquiryEntity>>
    /**
     * Returns the updated question entity, while deleteMyOrderQuestion yields only an empty
     * response.
     */
    fun updateMyOrderQuestion(questionId: Int, body: MyOrderQuestionBody): Single<ProductOrderInquiryEntity>
    fun deleteMyOrderQuestion(questionId: Int): Single<EmptyResponse>
}
