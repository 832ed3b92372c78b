/*
 * Writes and reads text files as UTF-8 in a given directory, with no shared state. A failed read
 * returns null, and a failed write is only logged.
 */
package com.brasato.ebookcar.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文本文件缓存（接口返回的json）
 */
public class FileCacheUtil {

    /**
     * 读取dir下的文件，文件不存在或读取失败时返回null
     */
    public static String readFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int len = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends early.
            while (len < data.length) {
                int n = in.read(data, len, data.length - len);
                if (n < 0) break;
                len += n;
            }
            in.close();
            // Only the len bytes actually read are decoded, in case the stream ended before the
            // buffer filled.
            return new String(data, 0, len, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 写入dir下的文件（覆盖），目录不存在时先创建
     */
    public static void writeFile(String dir, String fileName, String content) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            // FileOutputStream truncates an existing file, which is why a write replaces the old
            // content.
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
