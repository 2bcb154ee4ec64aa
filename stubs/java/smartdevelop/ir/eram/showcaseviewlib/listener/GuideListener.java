// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no served
// registry has: told when the guide is dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
