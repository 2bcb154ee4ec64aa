/*
 * invoke() runs MemberRepository.clearTables(), so callers clear the tables by writing useCase().
 */
package usecase

import repository.MemberRepository

class ClearTableUseCase(private val repository: MemberRepository) {
    operator fun invoke() = repository.clearTables()
}
