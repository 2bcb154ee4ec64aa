/* Stand-in for the Kakao ad SDK's LogEntry (not served by the registry): one LogBuffer line and when it was added. */
package com.kakao.ad.util;

import java.util.Date;

public class LogEntry {
    private final String message;
    private final Date date = new Date();

    public LogEntry(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }
}
