/*
 * Delegates directly to TabCategoryRepository.getBrandProductCategories and adds no logic of its
 * own.
 */
package com.norvovia.domain.usecase.home

import repository.TabCategoryRepository

class GetHomeBrandProductCategoryUseCase(private val repository: TabCategoryRepository) {
    fun execute() = repository.getBrandProductCategories()
}
