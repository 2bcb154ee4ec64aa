package com.norlanor.norvovia.libs.room.dao

import androidx.room.Insert
import com.norlanor.norvovia.libs.room.BaseEntity
import io.reactivex.Single

/**
 * Base Data Access Object Class
 */
abstract class BaseDao<T: BaseEntity> {

    /**
     * @param entity object to save
     */
    @Insert
    abstract fun insert(entity: T): Single<Long>
}
