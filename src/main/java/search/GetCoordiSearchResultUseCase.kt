/*
 * Passes a coordi search intent model to CoordiRepository.getCoordiSearchResult and returns its
 * result unchanged.
 */
package search

import com.norvovia.model.ui.coordi_search.CoordiSearchResultIntentModel
import repository.CoordiRepository

class GetCoordiSearchResultUseCase(private val repository: CoordiRepository) {
    fun getSearchResult(model: CoordiSearchResultIntentModel) = repository.getCoordiSearchResult(model)
}
