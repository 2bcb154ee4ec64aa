/* Stand-in for the Kakao ad tracker SDK's Purchase event (com.kakao.ad:tracker, not served by the registry; see com.kakao.ad.tracker.send). */
package com.kakao.ad.common.json;

import java.util.Currency;
import java.util.List;

public class Purchase extends Event {
    public List<Product> products;
    public Currency currency;
    public Integer total_quantity;
    public Double total_price;
}
