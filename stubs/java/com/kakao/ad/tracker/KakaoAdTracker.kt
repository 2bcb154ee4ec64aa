/*
 * Stand-in for the Kakao ad tracker SDK (com.kakao.ad:tracker, not served by the registry; it
 * reports conversions to Kakao's ad servers). Events go nowhere.
 */
package com.kakao.ad.tracker

import com.kakao.ad.common.json.Event

fun Event.send() {
}
