package ye

/** In-app update checks for the MVVM view models (written once for its alias packages; no member called yet). */
interface AppUpdateProvider
