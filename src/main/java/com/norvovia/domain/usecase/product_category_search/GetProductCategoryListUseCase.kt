/*
 * Passes the product query parameters straight to ProductRepository.getProductCategoryList and
 * returns whatever it gives back.
 */
package com.norvovia.domain.usecase.product_category_search

import com.norvovia.model.query.ProductQueryParameter
import repository.ProductRepository

class GetProductCategoryListUseCase(private val repository: ProductRepository) {
    fun execute(query: ProductQueryParameter) = repository.getProductCategoryList(query)
}
