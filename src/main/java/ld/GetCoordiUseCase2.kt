/*
 * Callable wrapper returning the coordi repository's list for a v4 query map.
 */
package ld

import com.norvovia.model.query.CoordiListV4QueryMap
import repository.CoordiRepository

class GetCoordiUseCase2(private val repository: CoordiRepository) {
    operator fun invoke(queryMap: CoordiListV4QueryMap) = repository.getCoordiList(queryMap)
}
