/* Stand-in for the Kakao ad tracker SDK's ViewCart event (com.kakao.ad:tracker, not served by the registry; see com.kakao.ad.tracker.send). */
package com.kakao.ad.common.json;

public class ViewCart extends Event {
}
