/*
 * Wires the SDK's internal services into a Koin container and switches them on and off as the SDK
 * is enabled or disabled. init starts Koin with a base module holding the Application, Context and
 * config. When the SDK is enabled, it then loads a second module of service singletons, runs
 * one-time setup and may start tracking. enableSDK and disableSDK load and unload that second
 * module, closing the singletons bound to Closeable on the way out, while the base module stays
 * loaded. Atomic flags guard each transition, and init must run before any other member because
 * koin is lateinit.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import co.ab180.airbridge.internal.ConnectivityChecker
import co.ab180.airbridge.internal.ConnectivityMonitor
import co.ab180.airbridge.internal.DeviceInfoProvider
import co.ab180.airbridge.internal.DomainRouter
import co.ab180.airbridge.internal.EventQueue
import co.ab180.airbridge.internal.LifecycleController
import co.ab180.airbridge.internal.Logger
import co.ab180.airbridge.internal.Preferences
import co.ab180.airbridge.internal.Scheduler
import co.ab180.airbridge.internal.SessionManager
import co.ab180.airbridge.internal.SessionStore
import co.ab180.airbridge.internal.TrackingService
import co.ab180.airbridge.internal.TrackingStarter
import co.ab180.airbridge.internal.PreferenceStore
import co.ab180.airbridge.internal.a0.AppCredentials
import co.ab180.airbridge.internal.a0.CredentialSource
import co.ab180.airbridge.internal.a0.DefaultCredentialSource
import co.ab180.airbridge.internal.b0.CloseableTracker
import co.ab180.airbridge.internal.b0.CustomDomainRouter
import co.ab180.airbridge.internal.b0.DefaultEventDispatcher
import co.ab180.airbridge.internal.b0.EventDispatcher
import co.ab180.airbridge.internal.b0.EventWorker
import co.ab180.airbridge.internal.b0.Tracker
import co.ab180.airbridge.internal.b0.WorkerScheduler
import co.ab180.airbridge.internal.c0.a.EventDatabaseHelper
import co.ab180.airbridge.internal.c0.a.EventStore
import co.ab180.airbridge.internal.c0.a.SqliteEventStore
import co.ab180.airbridge.internal.c0.b.DefaultInstallReferrerSource
import co.ab180.airbridge.internal.c0.b.InstallReferrerSource
import co.ab180.airbridge.internal.e0.ReferrerHelper
import co.ab180.airbridge.internal.signature.SdkSignature
import co.ab180.dependencies.org.koin.core.Koin
import co.ab180.dependencies.org.koin.core.context.loadKoinModules
import co.ab180.dependencies.org.koin.core.context.startKoin
import co.ab180.dependencies.org.koin.core.context.unloadKoinModules
import co.ab180.dependencies.org.koin.core.module.Module
import co.ab180.dependencies.org.koin.dsl.binds
import co.ab180.dependencies.org.koin.dsl.module
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 앱에서 전달받은 [Application]과 설정을 사용하여 Airbridge 트래킹과 데이터 전송을 수행합니다.
 */
internal class AirbridgeInstance : AirbridgeInterface {
    /**
     * Set by init from startKoin; reading it before init throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    lateinit var koin: Koin
        private set
    /**
     * Holds the module loaded by setupKoinModules so releaseKoinResources can unload that exact
     * module; it is null while the SDK is disabled.
     */
    private var koinModule: Module? = null
    private val sdkEnabled = AtomicBoolean(false)
    /**
     * Flips once and is never cleared here, so the buffer reset, referrer fetch and signature
     * setup in initSdkServices run at most once per instance, even across disable and enable
     * cycles.
     */
    private val servicesInitialized = AtomicBoolean(false)
    /**
     * Counts the calls that reached TrackingService.startTracking; it is never reset in this
     * class.
     */
    private val trackingStartCount = AtomicInteger(0)
    private val lifecycleController = LifecycleController()

    private fun setupKoinModules() {
        // The config comes from the base module loaded in init, so it is available before this
        // module exists; its name, token and custom domains are captured into the singletons
        // below.
        val airbridgeConfig = koin.get<AirbridgeConfig>()
        koinModule = module {
            single<InstallReferrerSource> { DefaultInstallReferrerSource() }

            single { EventDatabaseHelper(get()) }
            single<EventStore> { SqliteEventStore(get()) }

            single<CredentialSource> { DefaultCredentialSource() }
            single { AppCredentials(airbridgeConfig.name, airbridgeConfig.token, get()) }

            // Binding to Closeable lets releaseKoinResources find this singleton and the other
            // five Closeable ones through getAll.
            single { CloseableTracker() } binds arrayOf(Tracker::class, Closeable::class)
            single<EventDispatcher> { DefaultEventDispatcher() }
            single { EventWorker() } binds arrayOf(WorkerScheduler::class, Closeable::class)
            single { CustomDomainRouter(airbridgeConfig.customDomains) }

            single<Preferences> { PreferenceStore() }
            single { Scheduler() } binds arrayOf(DeviceInfoProvider::class, Closeable::class)
            single<ConnectivityChecker> { ConnectivityMonitor() }
            single { EventQueue() } binds arrayOf(SessionManager::class, Closeable::class)
            single { SessionStore() } binds arrayOf(DomainRouter::class, Closeable::class)
            single { TrackingStarter() } binds arrayOf(TrackingService::class, Closeable::class)
        }.also { koinModule ->
            loadKoinModules(koinModule)
        }
        // Paired with removeSink in releaseKoinResources; the sink comes from the Scheduler
        // singleton through its DeviceInfoProvider binding.
        Logger.addSink(koin.get<DeviceInfoProvider>().logSink())

        // Runs last because it resolves EventDatabaseHelper and InstallReferrerSource from the
        // module just loaded.
        initSdkServices()
    }

    private fun initSdkServices() {
        if (servicesInitialized.getAndSet(true)) {
            return
        }
        val config = koin.get<AirbridgeConfig>()
        // Clears every row of the "event" table and then closes the database handle that
        // writableDatabase opened.
        if (config.isResetEventBufferEnabled) {
            koin.get<EventDatabaseHelper>().writableDatabase.run {
                delete("event", null, null)
                close()
            }
        }

        ReferrerHelper.fetchReferrer(koin.get<Context>(), koin.get<InstallReferrerSource>())

        if (config.isSDKSignatureSecretEnabled) {
            SdkSignature.initialize(config.secretId, config.secretKey)
        }
    }

    @Throws(IOException::class)
    private fun releaseKoinResources() {
        // An IOException from any close propagates out of the loop, so the remaining closes, the
        // sink removal and the unload do not run.
        koin.getAll<Closeable>().forEach { closeable ->
            closeable.close()
        }
        Logger.removeSink(koin.get<DeviceInfoProvider>().logSink())

        // Unloading drops these singletons, so a later enableSDK builds fresh instances through
        // setupKoinModules.
        koinModule?.let { koinModule ->
            unloadKoinModules(koinModule)
        }

        koinModule = null
    }

    override fun init(app: Application, config: AirbridgeConfig) {
        koin = startKoin {
            modules(module {
                single<Application> { app }
                single<Context> { app }
            }, module {
                single { config }
            })
        }.koin

        Logger.setLogLevel(config.logLevel)
        sdkEnabled.set(config.isSdkEnabled)
        if (isSdkEnabled) {
            setupKoinModules()
            lifecycleController.initialize(app, isSdkEnabled)
            if (config.isAutoStartTrackingEnabled) {
                startTracking()
            }
        } else {
            // With the SDK disabled, no service module is loaded and only the lifecycle controller
            // learns of the disabled state.
            lifecycleController.initialize(app, isSdkEnabled)
        }
    }

    /**
     * SDK가 활성화되어 있는지 여부를 반환합니다.
     */
    val isSdkEnabled: Boolean
        get() = sdkEnabled.get()

    /**
     * 트래킹이 시작되었는지 여부를 반환합니다.
     *
     * @return [AirbridgeConfig.isAutoStartTrackingEnabled]를 통해 직접 시작한 경우 또는 [startTracking]을 통해 시작한 경우
     */
    val isTrackingStarted: Boolean
        get() = koin.getOrNull<TrackingService>()?.isStarted() ?: false

    /**
     * 수동으로 트래킹을 시작합니다.
     */
    override fun startTracking() {
        if (!sdkEnabled.get()) {
            return
        }
        // isTrackingStarted asks the current TrackingService, which is a fresh instance after a
        // disable and enable cycle, so a start can get past this check again.
        if (isTrackingStarted) {
            Logger.info("Airbridge SDK already started tracking")
            return
        }
        koin.get<TrackingService>().startTracking()
        val prevStartCount = trackingStartCount.getAndIncrement()
        // Example: the first start sees 0, so it opens a session and refreshes device info. A
        // start after re-enabling sees 1 or more and skips both.
        if (prevStartCount == 0) {
            koin.get<SessionManager>().startSession()

            // 트래킹을 여러번 시작하더라도 초기화는 한번만
            koin.get<DeviceInfoProvider>().refresh()
        }
    }

    override fun enableSDK() {
        // getAndSet returns the previous value, so a call made while the SDK is already enabled
        // does nothing.
        if (sdkEnabled.getAndSet(true)) {
            return
        }
        lifecycleController.setEnabled(koin.get<Application>(), true)
        setupKoinModules()
        if (koin.get<AirbridgeConfig>().isAutoStartTrackingEnabled) {
            startTracking()
        } else {
            // Without auto start, the tracking service is only prepared, and startTracking must be
            // called later to begin tracking.
            koin.get<TrackingService>().prepare()
        }
    }

    @Throws(IOException::class)
    override fun disableSDK() {
        // The previous value false means the SDK is already disabled, so nothing is closed twice.
        if (!sdkEnabled.getAndSet(false)) {
            return
        }
        lifecycleController.setEnabled(koin.get<Application>(), false)
        releaseKoinResources()
    }

    /**
     * [AirbridgeLifecycleIntegration]을 반환합니다.
     *
     * @return [AirbridgeLifecycleIntegration]
     */
    val lifecycleIntegration: AirbridgeLifecycleIntegration?
        get() = koin.getOrNull<AirbridgeConfig>()?.lifecycleIntegration
}
