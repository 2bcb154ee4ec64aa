// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib), which no served
// registry has: what touch dismisses the guide.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside, anywhere, targetView
}
