// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no served
// registry has: where the guide message sits relative to its target.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto, center
}
