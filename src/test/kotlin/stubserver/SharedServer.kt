package stubserver

/**
 * One stand-in API server per test JVM, started before Robolectric creates the application, and
 * the settings that point the app at it. Its package is kept out of Robolectric's sandbox (see
 * AppTestRunner), so tests and the runner see the same instance.
 */
object SharedServer {
    val server: ApiServer by lazy {
        ApiServer.start().also {
            System.setProperty("norvovia.api.base_url", it.baseUrl())
            System.setProperty("norvovia.juso.base_url", it.baseUrl())
        }
    }
}
