/* Stand-in for ShowCaseView's GuideListener (see smartdevelop.ir.eram.showcaseviewlib.GuideView). */
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
