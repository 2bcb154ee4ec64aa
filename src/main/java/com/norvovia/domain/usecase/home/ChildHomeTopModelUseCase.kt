/*
 * Forwards a load call to ConfigRepository.getChildHomeTopModel and adds no logic.
 */
package com.norvovia.domain.usecase.home

import repository.ConfigRepository

class ChildHomeTopModelUseCase(private val repository: ConfigRepository) {
    fun load() = repository.getChildHomeTopModel()
}
