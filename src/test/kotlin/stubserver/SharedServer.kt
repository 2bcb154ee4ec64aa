package stubserver

/**
 * One stand-in API server per test JVM, started before Robolectric creates the application, and
 * the settings that point the app at it. Its package is kept out of Robolectric's sandbox (see
 * AppTestRunner), so tests and the runner see the same instance.
 */
object SharedServer {
    val server: ApiServer by lazy { ApiServer.start() }

    /** Points the app's settings at the server (again: another test may have changed them). */
    fun pointAppAtServer() {
        System.setProperty("norvovia.api.base_url", server.baseUrl())
        System.setProperty("norvovia.juso.base_url", server.baseUrl())
    }
}
