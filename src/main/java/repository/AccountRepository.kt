/*
 * Declares the one call that loads the account as an RxJava Single.
 */
package repository

import com.norvovia.model.ui.AccountModel
import io.reactivex.Single

interface AccountRepository {
    fun fetchAccount(): Single<AccountModel>
}
