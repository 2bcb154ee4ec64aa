package com.kakao.ad.util;

import java.util.ArrayList;
import java.util.Date;

public class LogBuffer {
    /**
     * Stays null until clear() runs, so clear must come before add or getLogData;
     * MobileReport.initialize does this.
     */
    private static ArrayList<LogEntry> logs;

    /**
     * 로그버퍼에 로그 문자열을 추가 한다.
     *
     * @param msg 로그 메시지
     */
    public static synchronized void add(String msg) {
        logs.add(new LogEntry(msg));

        // 로그의 개수가 50개 제한
        if (logs.size() > 50) {
            // Index 0 holds the oldest entry, so the 51st add drops the first one and keeps 50.
            logs.remove(0);
        }

        // 3분 이상된 로그는 지워버림
        Date now = new Date();
        // Walks backward so remove(i) does not shift entries that are still to be checked.
        for (int i = logs.size() - 1; i >= 0; i--) {
            LogEntry tmp = logs.get(i);
            if (tmp != null && (now.getTime() - tmp.getDate().getTime()) > 180000L) {
                logs.remove(i);
            }
        }
    }

    /**
     * 로그버퍼에서 로그데이터를 가져온다.
     */
    public static synchronized String getLogData() {
        String logData = "";
        LogEntry tmp;

        Date now = new Date();
        for (int i = 0; i < logs.size() ; i++) {
            tmp = logs.get(i);
            // Uses the same 180000 ms limit as add, so entries that aged out since the last add
            // are skipped here though still stored; each kept message is followed by a newline.
            if (tmp != null && (now.getTime() - tmp.getDate().getTime()) <= 180000L) {
                logData += tmp.getMessage();
                logData += "\n";
            }
        }

        return logData;
    }

    /**
     * 로그버퍼를 초기화한다.
     */
    public static synchronized void clear() {
        if (logs == null) {
            logs = new ArrayList<LogEntry>();
        } else {
            logs.clear();
        }
    }
}
