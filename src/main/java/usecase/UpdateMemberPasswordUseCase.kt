/*
 * Passes the current, new and confirm passwords to MemberRepository.updateMemberPassword;
 * confirmPassword may be null and is not checked here.
 */
package usecase

import repository.MemberRepository

class UpdateMemberPasswordUseCase(private val repository: MemberRepository) {
    fun execute(currentPassword: String, newPassword: String, confirmPassword: String?) = repository.updateMemberPassword(currentPassword, newPassword, confirmPassword)
}
