/*
 * Invoking the instance returns CoordiRepository's CRM coordi list, taking no arguments.
 */
package usecase

import repository.CoordiRepository

class GetCrmCoordiListUseCase(private val repository: CoordiRepository) {
    operator fun invoke() = repository.getCrmCoordiList()
}
