/*
 * Models an address search response: an optional Results holding paging and error data in Common
 * plus a list of Juso address entries. Common keeps its counts as private strings, so callers read
 * them only through the getters, which parse each one to Int.
 */
package com.norlanor.norvovia.models

/**
 * results is nullable, so callers must handle a response without Results before reading common or
 * juso.
 */
data class JusoAddress(val results: Results?) {
    data class Results(val common: Common?, val juso: List<Juso>) {
        /**
         * Only errorCode and errorMessage are public; the three counts are reachable only through
         * their parsing getters.
         */
        data class Common(
            // 총 검색데이터수
            private val totalCount: String,
            // 페이지 번호
            private val currentPage: String,
            // 한페이지 결과 수
            private val countPerPage: String,
            // 에러 코드
            val errorCode: String,
            // 에러 메시지
            val errorMessage: String
        ) {
            // Parsed values; empty or malformed strings yield 0
            fun getTotalCount(): Int {
                var totalCountVal = 0
                // An empty string skips parsing and keeps the default 0.
                if (totalCount.isNotEmpty()) {
                    try {
                        totalCountVal = Integer.parseInt(totalCount)
                    } catch (e: NumberFormatException) {
                        // parseInt also throws for values beyond Int range or with spaces, e.g.
                        // "3000000000" or " 10", so both return 0; "-1" parses to -1 unchanged.
                        totalCountVal = 0
                    }
                }
                return totalCountVal
            }

            /**
             * Same parse-or-zero steps as getTotalCount, applied to currentPage.
             */
            fun getCurrentPage(): Int {
                var currentPageVal = 0
                if (currentPage.isNotEmpty()) {
                    try {
                        currentPageVal = Integer.parseInt(currentPage)
                    } catch (e: NumberFormatException) {
                        currentPageVal = 0
                    }
                }
                return currentPageVal
            }

            /**
             * Same parse-or-zero steps, applied to countPerPage.
             */
            fun getCountPerPage(): Int {
                var countPerPageVal = 0
                if (countPerPage.isNotEmpty()) {
                    try {
                        countPerPageVal = Integer.parseInt(countPerPage)
                    } catch (e: NumberFormatException) {
                        countPerPageVal = 0
                    }
                }
                return countPerPageVal
            }
        }

        /**
         * One address entry; unlike Common, every field is a mutable String var.
         */
        data class Juso(
            // 시군구용건물명
            var detBdNmList: String,
            // 영문 주소
            var engAddr: String,
            // 우편번호
            var zipNo: String,
            // 참고항목
            var roadAddrPart2: String,
            // 지번주소
            var jibunAddr: String,
            // 도로명주소(참고항목 제외)
            var roadAddrPart1: String,
            // 도로명코드
            var rnMgtSn: String,
            // 행정구역코드
            var admCd: String,
            // 건물관리번호
            var bdMgtSn: String,
            // 도로명주소
            var roadAddr: String
        )
    }
}
