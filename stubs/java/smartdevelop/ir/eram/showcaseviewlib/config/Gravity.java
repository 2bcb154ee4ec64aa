/* Stand-in for ShowCaseView's Gravity (see smartdevelop.ir.eram.showcaseviewlib.GuideView). */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto,
    center
}
