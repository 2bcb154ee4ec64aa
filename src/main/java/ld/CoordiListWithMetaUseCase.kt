/*
 * Loads the coordination list for a query map from the coordi repository, unchanged.
 */
package ld

import com.norvovia.model.query.CoordiListQueryMap
import repository.CoordiRepository

class CoordiListWithMetaUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListQueryMap) = repository.getCoordinationList(queryMap)
}
