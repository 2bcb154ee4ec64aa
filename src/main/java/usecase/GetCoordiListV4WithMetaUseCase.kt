/*
 * execute passes the query map to CoordiRepository.getCoordiList, the same repository call that
 * GetCoordiListUseCase makes.
 */
package usecase

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiListV4WithMetaUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListV4QueryMap) = repository.getCoordiList(queryMap)
}
