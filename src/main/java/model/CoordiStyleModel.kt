package model

import com.norvovia.model.entity.coordi.CoordiV3Entity

/** A coordi offered in the age-input style step, with its pick state (written once for its callers). */
class CoordiStyleModel(entity: CoordiV3Entity) {
    val id: Long = entity.id
    var isSelected: Boolean = false
    var selectedOrder: Int = -1
}
