/*
 * Gives one random id per app install, kept in a file in the app's files directory and cached in a
 * static field after the first successful read. When no file exists a fresh UUID string is written
 * first, and the id is then read back from the file rather than taken from the write.
 */
package com.kakao.ad.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String installationId = null;

    /**
     * 랜덤한 id를 반환한다. 어플리케이션당 유일한 id를 반환힌다. 어플리케이션이 지워지면 id 또한 사라진다.
     *
     * @param context Android context
     * @return Application 별로 유일한 ID 문자열
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "MOBILE_REPORT_LIBRARY_INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeNewId(installation);
                }
                installationId = readId(installation);
            } catch (Exception e) {
            }
        }
        return installationId;
    }

    private static String readId(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        try {
            f.readFully(bytes);
        } finally {
            f.close();
        }
        return new String(bytes);
    }

    private static void writeNewId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes());
        } finally {
            out.close();
        }
    }
}
