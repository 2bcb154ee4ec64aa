/*
 * execute passes a SignInSocialBody to MemberRepository.postSignIn and returns its result.
 */
package cd

import com.norvovia.model.body.SignInSocialBody
import repository.MemberRepository

class PostSignInUseCase(private val repository: MemberRepository) {
    fun execute(body: SignInSocialBody) = repository.postSignIn(body)
}
