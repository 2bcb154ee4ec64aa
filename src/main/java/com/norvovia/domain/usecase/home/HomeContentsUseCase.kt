/*
 * Forwards load to ConfigRepository.getHomeContents and returns its result unchanged.
 */
package com.norvovia.domain.usecase.home

import repository.ConfigRepository

class HomeContentsUseCase(private val repository: ConfigRepository) {
    fun load() = repository.getHomeContents()
}
