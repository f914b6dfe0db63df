/*
 * Resolves file locations: names inside shared public directories for saved files, and unique
 * cache-file names for temporary media.
 */
package com.torsanor.yyushejiao.utils.file;

import android.os.Environment;

import com.torsanor.yyushejiao.FisherApplication;

import java.io.File;

/**
 * 文件工具：保存到公共下载目录，媒体临时文件放在应用缓存
 */
public class FileUtils {

    public enum MediaType {
        AUDIO
    }

    /** Whether the public directory dir (e.g. Environment.DIRECTORY_DOWNLOADS) holds a file of that name. */
    public static boolean isFileExist(String fileName, String dir) {
        return new File(Environment.getExternalStoragePublicDirectory(dir), fileName).exists();
    }

    /** Where a saved file of that name goes: the public Downloads directory. */
    public static String getSavePath(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs creates Downloads if it is missing; the path is only built, no file is created.
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /** A fresh file name in the app's cache for media of that type; the file is not made yet. */
    public static File getTempFile(MediaType type) {
        // The lowercased type name followed by System.nanoTime(), e.g. "audio" plus the nanosecond
        // count, so names don't repeat within a run; the system may clear the cache.
        return new File(FisherApplication.getContext().getCacheDir(), type.name().toLowerCase() + System.nanoTime());
    }
}
