/*
 * Loads the coordination list for a query map from CoordiRepository.
 */
package coordination

import com.norvovia.model.query.CoordiListQueryMap
import repository.CoordiRepository

class GetCoordinationListWithMetaUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListQueryMap) = repository.getCoordinationList(queryMap)
    /**
     * Makes the same repository call as execute, so either name reaches getCoordinationList.
     */
    fun a(queryMap: CoordiListQueryMap) = repository.getCoordinationList(queryMap)
}
