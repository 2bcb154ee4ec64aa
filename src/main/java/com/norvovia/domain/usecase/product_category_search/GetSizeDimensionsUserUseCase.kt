/*
 * Fetches the member's size dimensions by delegating to MemberRepository.getSizeDimensionsUser
 * unchanged.
 */
package com.norvovia.domain.usecase.product_category_search

import repository.MemberRepository

class GetSizeDimensionsUserUseCase(private val repository: MemberRepository) {
    fun fetchSizeDimensionsUser() = repository.getSizeDimensionsUser()
}
