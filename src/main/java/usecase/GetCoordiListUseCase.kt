/*
 * execute and getCoordiList are two names for one call: each passes the query map to
 * CoordiRepository.getCoordiList unchanged.
 */
package usecase

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiListUseCase(private val repository: CoordiRepository) {
    fun execute(queryMap: CoordiListV4QueryMap) = repository.getCoordiList(queryMap)
    fun getCoordiList(queryMap: CoordiListV4QueryMap) = repository.getCoordiList(queryMap)
}
