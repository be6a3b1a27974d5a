/*
 * Sums file lengths under a folder recursively; a null folder, a plain file or an unreadable
 * folder counts as 0, because listFiles then gives null.
 */
package top.soldafen.discount.utils;

import java.io.File;

public class FileUtils {

    /**
     * 统计目录下所有文件的字节数，包括子目录；目录为null或不存在时为0
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }
}
