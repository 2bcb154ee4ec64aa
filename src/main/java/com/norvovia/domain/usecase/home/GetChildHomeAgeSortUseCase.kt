/*
 * Passes the optional query string unchanged to TabCategoryRepository.getAgeSort and returns its
 * result.
 */
package com.norvovia.domain.usecase.home

import repository.TabCategoryRepository

class GetChildHomeAgeSortUseCase(private val repository: TabCategoryRepository) {
    fun execute(queryParams: String?) = repository.getAgeSort(queryParams)
}
