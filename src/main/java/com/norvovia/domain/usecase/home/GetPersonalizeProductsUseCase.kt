/*
 * Can be called like a function through invoke, which forwards to
 * ProductRepository.getPersonalizeProducts; the nested enum carries the list type's string value.
 */
package com.norvovia.domain.usecase.home

import repository.ProductRepository

class GetPersonalizeProductsUseCase(private val repository: ProductRepository) {
    operator fun invoke() = repository.getPersonalizeProducts()

    enum class ProductListType(val value: String) { PERSONALIZE_RECOMMEND("personalize_recommend") }
}
