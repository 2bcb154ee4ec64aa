/*
 * Takes a StoreRepository at construction and keeps it private; the class body declares nothing
 * else.
 */
package store

import repository.StoreRepository

class GetStoreFavoriteUseCase(private val repository: StoreRepository)
