/*
 * Returns the onboarding popup title read from remote config.
 */
package onboarding

import repository.RemoteConfigRepository

class GetOnboardingPopupTitleUseCase(private val repository: RemoteConfigRepository) {
    fun execute() = repository.getOnboardingPopupTitle()
}
