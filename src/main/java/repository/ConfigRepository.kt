package repository

import com.norvovia.model.entity.contents.ContentItemEntity
import com.norvovia.model.ui.ConfigModel
import io.reactivex.Single

interface ConfigRepository {
    fun getHomeContents(): Single<List<ContentItemEntity>>
    fun getSystemConfig(): Single<ConfigModel>
    fun getEventPageIndicatorSec(): Single<Long>
    fun getVersionName(): String
}
