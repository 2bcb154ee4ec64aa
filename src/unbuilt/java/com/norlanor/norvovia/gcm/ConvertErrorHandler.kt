package com.norlanor.norvovia.gcm

object ConvertErrorHandler : f.b.c0.f_2<Throwable, k.a.a<out Any>> {
    /**
     * Logs the failure and returns a fallback stream, so the subscriber never gets an error.
     */
    override fun apply(t: Throwable): k.a.a<out Any> {
        m.a.a.c(t, "convert: ")
        return f.b.f_2.C()
    }
}
