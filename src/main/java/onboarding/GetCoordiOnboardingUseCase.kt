/*
 * Fetches the coordi onboarding data from the coordi repository.
 */
package onboarding

import repository.CoordiRepository

class GetCoordiOnboardingUseCase(private val repository: CoordiRepository) {
    fun execute() = repository.getCoordiOnboarding()
}
