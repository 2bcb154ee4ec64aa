/*
 * getCategories calls ClosetRepository.getClosetCategories with no arguments and returns its
 * result.
 */
package closetusecase

import repository.ClosetRepository

class GetClosetAddCategoryUseCase(private val repository: ClosetRepository) {
    fun getCategories() = repository.getClosetCategories()
}
