/*
 * Hands the product query parameters unchanged to
 * ProductRepository.getHomeOnboardingCoordiRecommend and returns its result; no filtering or
 * mapping happens here.
 */
package com.norvovia.domain.usecase.home

import com.norvovia.model.query.ProductQueryParameter
import repository.ProductRepository

class GetHomeOnboardingCoordiRecommendUseCase(private val repository: ProductRepository) {
    fun execute(query: ProductQueryParameter) = repository.getHomeOnboardingCoordiRecommend(query)
}
