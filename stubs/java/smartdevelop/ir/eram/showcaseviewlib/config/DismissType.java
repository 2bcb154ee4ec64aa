/* Stand-in for ShowCaseView's DismissType (see smartdevelop.ir.eram.showcaseviewlib.GuideView). */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside,
    anywhere,
    targetView
}
