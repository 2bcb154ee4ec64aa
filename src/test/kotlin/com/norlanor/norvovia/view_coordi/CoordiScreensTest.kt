package com.norlanor.norvovia.view_coordi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.DiscoveryTestSupport.environment
import com.norlanor.norvovia.DiscoveryTestSupport.next
import com.norlanor.norvovia.DiscoveryTestSupport.openMain
import com.norlanor.norvovia.DiscoveryTestSupport.tapTab
import com.norlanor.norvovia.DiscoveryTestSupport.texts
import com.norlanor.norvovia.DiscoveryTestSupport.waitFor
import com.norlanor.norvovia.R
import com.norlanor.norvovia.api.UserableApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Coordi tab's feed, a like from a row, a coordi opened from it, and a like sent from its detail page. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
class CoordiScreensTest {
    @Test
    fun feedRowOpensTheCoordiWhoseLikeReachesTheServer() {
        val main = openMain().apply { tapTab(1) }
        val feed = main.supportFragmentManager.fragments.first { it is CoordiTabFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // A row's own like reaches the server too.
        waitFor { feed.children.firstOrNull { texts(it).contains("Weekend casual") } }.findViewById<View>(R.id.like).performClick()
        waitFor { environment.apiManager.getService(UserableApi::class.java).getCoordiIds().blockingFirst().body()!!.data!!.ids.takeIf { 1L in it } }
        val row = waitFor { feed.children.firstOrNull { texts(it).contains("Everyday basic") } }
        row.performClick()
        val detail = next(main, CoordiDetailActivity::class.java)
        val coordiId = detail.intent.getLongExtra("coordi_id", 0)
        waitFor { texts(detail.findViewById(R.id.productRecyclerView)).takeIf { it.isNotEmpty() } }

        detail.findViewById<View>(R.id.coordiLikeImageView).performClick()
        waitFor {
            environment.apiManager.getService(UserableApi::class.java).getCoordiIds().blockingFirst()
                .body()!!.data!!.ids.takeIf { coordiId in it }
        }
    }
}
