/*
 * Sends a MainEventPopupBody to ConfigRepository.getMainEventPopups and returns its result through
 * getPopupList.
 */
package usecase

import com.norvovia.model.ui.main.MainEventPopupBody
import repository.ConfigRepository

class GetMainEventPopupListUseCase(private val repository: ConfigRepository) {
    fun getPopupList(body: MainEventPopupBody) = repository.getMainEventPopups(body)
}
