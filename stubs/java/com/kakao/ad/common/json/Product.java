/* Stand-in for the Kakao ad tracker SDK's Product (of a Purchase) event (com.kakao.ad:tracker, not served by the registry; see com.kakao.ad.tracker.send). */
package com.kakao.ad.common.json;

public class Product {
    public String name;
    public int quantity;
    public double price;
}
