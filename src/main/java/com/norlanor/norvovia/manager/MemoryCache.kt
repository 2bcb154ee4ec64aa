package com.norlanor.norvovia.manager

/**
 * Key - Value 형태의 Store를 만들어 놓고, 소모형 및 기본저장형의 데이터를 저장한다
 */
object MemoryCache {

    private val store by lazy { mutableMapOf<String, Any?>() }

    fun put(id: String, value: Any?, callback: Callback? = null) {
        store[id] = value
        callback?.onComplete()
    }

    fun delete(id: String) {
        store.remove(id)
    }

    /**
     * 1. get 함수를 이용하여 저장된 Value를 가져오고
     * 2. Key(id)를 통해서 삭제한다
     */
    fun take(id: String): Any? {
        // The value is read and then removed, so it can be taken only once. A missing id and a
        // stored null both return null.
        val value = store[id]
        store.remove(id)
        return value
    }

    fun get(id: String): Any? {
        return store[id]
    }

    fun interface Callback {
        fun onComplete()
    }
}
