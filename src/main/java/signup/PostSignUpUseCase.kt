/*
 * Forwards email sign-up bodies to MemberRepository.postSignUp and social sign-up bodies to
 * postSignUpSocial, returning each result as is.
 */
package signup

import com.norvovia.model.body.SignUpEmailBody
import com.norvovia.model.body.SignUpSocialBody
import repository.MemberRepository

class PostSignUpUseCase(private val repository: MemberRepository) {
    fun execute(body: SignUpEmailBody) = repository.postSignUp(body)
    fun signUpSocial(body: SignUpSocialBody) = repository.postSignUpSocial(body)
}
