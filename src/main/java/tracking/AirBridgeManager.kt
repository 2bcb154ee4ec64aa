package tracking

/** Airbridge (attribution) tracking of the MVVM view models (written once; only the members callers use, recording nothing). */
interface AirBridgeManager {
    fun trackTab(position: Int) = Unit
}
