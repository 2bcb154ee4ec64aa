/*
 * Returns the result of TabCategoryRepository.getHomeCategoryData unchanged; the class only wraps
 * the call.
 */
package com.norvovia.domain.usecase.home

import repository.TabCategoryRepository

class GetHomeCategoryDataUseCase(private val repository: TabCategoryRepository) {
    fun execute() = repository.getHomeCategoryData()
}
