package analytics

import com.norvovia.model.enums.FirebaseScreenEnum

/** Firebase screen tracking of the MVVM code (written once for its alias packages). */
interface AnalyticsManager {
    fun trackScreen(screenName: String, enum: FirebaseScreenEnum)
}
