package ye

/** Web page addresses the MVVM view models open (written once for its alias packages). */
object WebUrlProvider {
    fun personalInfoUrl(): String = "https://cs.shop.example/terms/personal_info"
}
