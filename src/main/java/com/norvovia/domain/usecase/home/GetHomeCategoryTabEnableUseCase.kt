/*
 * Returns the answer of RemoteConfigRepository.isHomeCategoryEnabled and adds no logic.
 */
package com.norvovia.domain.usecase.home

import repository.RemoteConfigRepository

class GetHomeCategoryTabEnableUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.isHomeCategoryEnabled()
}
