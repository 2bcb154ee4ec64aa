/*
 * Looks up a keyword's detail from the product repository, filtered by the given product-list
 * query.
 */
package keyword

import com.norvovia.model.query.ProductListQueryMap
import repository.ProductRepository

class GetKeywordDetailUseCase(private val repository: ProductRepository) {
    fun execute(keywordId: Int, query: ProductListQueryMap) = repository.getKeywordDetail(keywordId, query)
}
