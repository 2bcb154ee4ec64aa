package core

/** Build facts for the MVVM code (written once for its alias packages). */
interface BuildInfo {
    fun isDebug(): Boolean
    fun version(): String
    fun name(): String
    fun release(): String
}
