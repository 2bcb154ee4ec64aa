package com.norlanor.norvovia

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import stubserver.SharedServer
import java.lang.reflect.Method

/** Robolectric with the stand-in API server running and the app pointed at it. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubserver.")
            .build()

    /** Before the application of each test is created: another test may have moved the settings. */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        SharedServer.pointAppAtServer()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
