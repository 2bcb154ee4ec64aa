/*
 * Exposes singleton-scoped managers, use cases and repositories from the Hilt SingletonComponent
 * to classes that can't take constructor injection. Those classes fetch this interface and call
 * its getters.
 */
package di

import analytics.AmplitudeManager
import analytics.AnalyticsManager
import be.AddPinProductUseCase
import be.RemovePinProductUseCase
import core.AccountManager
import core.PrefManager
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ff.ChannelTalkManager
import jd.GetSystemConfigUseCase
import tracking.AirBridgeManager
import tracking.UserContextV2Manager
import usecase.AddReviewLikeUseCase
import usecase.RemoveReviewLikeUseCase

/**
 * What the MVVM viewholders and views pull from the app's Hilt component
 * (BaseViewHolder2.entryPoint); each member is one its callers use.
 */
@dagger.hilt.EntryPoint
@InstallIn(SingletonComponent::class)
interface EntryPoint {
    /**
     * Each getter returns the component's binding for that type. A type added here needs a binding
     * in SingletonComponent, or Hilt fails at build time.
     */
    fun prefManager(): PrefManager
    fun accountManager(): AccountManager
    fun analyticsManager(): AnalyticsManager
    fun amplitudeManager(): AmplitudeManager
    fun channelTalkManager(): ChannelTalkManager
    fun userContextV2Manager(): UserContextV2Manager
    fun airBridgeManager(): AirBridgeManager
    fun systemConfigUseCase(): GetSystemConfigUseCase
    fun addPinProductUseCase(): AddPinProductUseCase
    fun removePinProductUseCase(): RemovePinProductUseCase
    fun addReviewLikeUseCase(): AddReviewLikeUseCase
    fun removeReviewLikeUseCase(): RemoveReviewLikeUseCase
    /**
     * Written fully qualified because neither type is imported above.
     */
    fun storeRepository(): repository.StoreRepository
    fun productDetailUseCase(): productdetail.GetProductDetailUseCase
}
