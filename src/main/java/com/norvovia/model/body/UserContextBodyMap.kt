/*
 * Builds a request body as a concurrent map whose typed properties record their values as named
 * map entries, so callers set properties and then pass the object itself wherever a map is
 * expected. The map holds only the keys whose properties were assigned, plus "os" from the
 * constructor. The nested product, event banner and coordi models follow the same pattern.
 */
package com.norvovia.model.body

import java.util.concurrent.ConcurrentHashMap

// Each setter also stores the value in the map under its request key.
class UserContextBodyMap: ConcurrentHashMap<String, Any>() {
    /**
     * A key appears only once its setter runs, so the default 0 is never sent. Assigning 5 and
     * then 7 leaves "member_id" mapped to 7, because put replaces the earlier entry.
     */
    var memberId: Int = 0
        set(value) {
            // The map is written before the backing field. Putting a value straight into the map
            // leaves the property unchanged, so the two agree only when writes go through the
            // setters.
            put("member_id", value)
            field = value
        }

    var memberType: String = ""
        set(value) {
            put("member_type", value)
            field = value
        }

    var os = "android"
        set(value) {
            put("os", value)
            field = value
        }

    /**
     * The default captures the construction time, but "at" is absent from the map until timeStamp
     * is assigned explicitly.
     */
    var timeStamp: Long = System.currentTimeMillis()
        set(value) {
            put("at", value)
            field = value
        }

    var accessToken: String = ""
        set(value) {
            put("access_token", value)
            field = value
        }

    var deviceId: String = ""
        set(value) {
            put("device_id", value)
            field = value
        }

    var action: String = ""
        set(value) {
            put("action", value)
            field = value
        }

    var gender: String = ""
        set(value) {
            put("gender", value)
            field = value
        }

    var age: Int = 0
        set(value) {
            put("age", value)
            field = value
        }

    var weight: Int = 0
        set(value) {
            put("weight", value)
            field = value
        }

    var height: Int = 0
        set(value) {
            put("height", value)
            field = value
        }

    var openType: String = ""
        set(value) {
            put("open_type", value)
            field = value
        }

    init {
        // Goes through the setter so the "os" entry is in the map from the start.
        os = "android"
    }

    companion object {
        val TYPE_MEMBER = "member"
        val TYPE_USER = "user"
    }

    /**
     * A plain HashMap rather than the outer concurrent map, built as a separate body for one
     * product. Its defaults are likewise absent from the map until assigned.
     */
    class ProductModel: HashMap<String, Any>() {
        var prdId: Long = 0
            set(value) {
                put("product_id", value)
                field = value
            }
        var division1: String = ""
            set(value) {
                put("division1", value)
                field = value
            }
        var division2: String = ""
            set(value) {
                put("division2", value)
                field = value
            }
        var shipTag: String = ""
            set(value) {
                put("ship_tag", value)
                field = value
            }
        var prdDiscountPrice: Int = 0
            set(value) {
                put("product_discount_price", value)
                field = value
            }
        var prdDiscountRate: Int = 0
            set(value) {
                put("product_discount_rate", value)
                field = value
            }
        var prdPrice: Int = 0
            set(value) {
                put("product_price", value)
                field = value
            }
        var storeType: String = ""
            set(value) {
                put("store_type", value)
                field = value
            }

    }

    class EventBannerModel: HashMap<String, Any>() {
        var eventId: Int = 0
            set(value) {
                put("event_id", value)
                field = value
            }
    }

    class CoordiModel: HashMap<String, Any>() {
        var coordiId: Long = 0
            set(value) {
                put("coordi_id", value)
                field = value
            }
    }
}
