/*
 * Loads app configuration as RxJava Singles: the child home top model, home contents, the system
 * and raw configs, main event popups for a request body, and the event page indicator seconds.
 */
package repository

import com.norvovia.model.entity.config.ConfigEntity
import com.norvovia.model.entity.contents.ContentItemEntity
import com.norvovia.model.ui.ConfigModel
import com.norvovia.model.ui.home.ChildHomeTopUiModel
import com.norvovia.model.ui.main.MainEventPopup
import com.norvovia.model.ui.main.MainEventPopupBody
import io.reactivex.Single

interface ConfigRepository {
    fun getChildHomeTopModel(): Single<ChildHomeTopUiModel>
    fun getHomeContents(): Single<List<ContentItemEntity>>
    fun getSystemConfig(): Single<ConfigModel>
    fun getConfig(): Single<ConfigEntity>
    fun getMainEventPopups(body: MainEventPopupBody): Single<List<MainEventPopup>>
    fun getEventPageIndicatorSec(): Single<Long>
    /**
     * Returns the version name directly rather than through a Single, so the value is produced
     * within the call itself.
     */
    fun getVersionName(): String
}
