package tracking

/** The user-context (v2) tracker the MVVM view models are given (written once; callers use no member yet). */
interface UserContextV2Manager
