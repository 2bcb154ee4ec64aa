/*
 * Declares the product question calls as RxJava Singles. Adding and editing share
 * WriteProductQuestionBody and both return the question entity, while deletion yields only an
 * empty response.
 */
package repository

import com.norlanor.norvovia.models.requests.WriteProductQuestionBody
import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.entity.product_question.ProductQuestionEntity
import com.norvovia.model.meta.PaginationMeta
import com.norvovia.model.query.ProductQuestionListQueryMap
import io.reactivex.Single

interface ProductQuestionRepository {
    fun addProductQuestion(body: WriteProductQuestionBody): Single<ProductQuestionEntity>
    fun deleteProductQuestion(questionId: Int): Single<EmptyResponse>
    fun editProductQuestion(questionId: Int, body: WriteProductQuestionBody): Single<ProductQuestionEntity>
    fun getProductQuestionDetail(questionId: Int): Single<ProductQuestionEntity>
    /**
     * Pairs the page with pagination meta that may be null.
     */
    fun getProductQuestions(query: ProductQuestionListQueryMap): Single<Pair<PaginationMeta?, List<ProductQuestionEntity>>>
    /**
     * Takes a bare page number and returns the list without any pagination meta.
     */
    fun getMyProductQuestions(pageNo: Int): Single<List<ProductQuestionEntity>>
}
