/*
 * invoke sends a coordi list query map to CoordiRepository.getCoordiFilterV4 and returns its
 * result unchanged.
 */
package usecase

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiDetailFilterUseCase(private val repository: CoordiRepository) {
    operator fun invoke(queryMap: CoordiListV4QueryMap) = repository.getCoordiFilterV4(queryMap)
}
