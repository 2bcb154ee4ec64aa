/*
 * Fills a lookup table that turns each DeepLinkType into a fixed case number, so a switch over a
 * deep-link type can branch on a plain int. The table is built once, in the static initializer,
 * when the class first loads. A switch reads the entry at the constant's ordinal and branches on
 * the number it finds there.
 */
package com.norlanor.norvovia.utils;

// Ordinal-to-case table used by switch statements over DeepLinkParser.DeepLinkType.
public final class PageRouteSwitchMap {
    /**
     * Sized from values() when the class loads, so every DeepLinkType ordinal is a valid index. A
     * constant added later without an entry below reads 0 and falls to the switch default.
     */
    public static final int[] $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType = new int[DeepLinkParser.DeepLinkType.values().length];

    static {
        // Case numbers follow the order of these assignments, 1 for MAIN through 31 for
        // PRODUCT_RANKING, not the declaration order of DeepLinkType. Indexing by ordinal() keeps
        // each constant on its own number even if the enum's constants are reordered.
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN.ordinal()] = 1;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.TODAY_SPECIAL.ordinal()] = 2;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.TODAY_NEW.ordinal()] = 3;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.TODAY_RANK.ordinal()] = 4;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.TODAY_FAST.ordinal()] = 5;
        // MAIN and the five MAIN_ constants each get a distinct number, 1 and 6 through 10, so a
        // switch can branch on each one separately.
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN_TODAY.ordinal()] = 6;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN_RANKING.ordinal()] = 7;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN_SALE.ordinal()] = 8;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN_COORDI.ordinal()] = 9;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MAIN_MYPAGE.ordinal()] = 10;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.PRODUCT_QUESTION.ordinal()] = 11;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.ORDER_QUESTION.ordinal()] = 12;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_MALL.ordinal()] = 13;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_COORDI.ordinal()] = 14;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_PIN.ordinal()] = 15;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_CART.ordinal()] = 16;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.BASIC_INTRO.ordinal()] = 17;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_COUPON.ordinal()] = 18;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.MY_ORDER.ordinal()] = 19;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.POINTS.ordinal()] = 20;
        // Worked example: a PRODUCT_DETAIL value reads the entry at PRODUCT_DETAIL.ordinal(),
        // finds 21, and the switch takes the branch for case 21.
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.PRODUCT_DETAIL.ordinal()] = 21;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.STORE.ordinal()] = 22;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.COORDI_DETAIL.ordinal()] = 23;
        // EXHIBITION and EXHIBITION_BY_URL take separate branches, 24 and 25. Giving two constants
        // the same number would send both to one branch.
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.EXHIBITION.ordinal()] = 24;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.EXHIBITION_BY_URL.ordinal()] = 25;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.EVENT_WEB.ordinal()] = 26;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.BANNERS.ordinal()] = 27;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.SEARCH_PRODUCT.ordinal()] = 28;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.SEARCH_COORDI.ordinal()] = 29;
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.COUPON_PRODUCTS.ordinal()] = 30;
        // Numbers must stay unique across these 31 entries. A constant added here would take the
        // next free number, 32, and needs a matching case in the switch that reads this table.
        $SwitchMap$com$norlanor$norvovia$utils$DeepLinkParser$DeepLinkType[DeepLinkParser.DeepLinkType.PRODUCT_RANKING.ordinal()] = 31;
    }
}
