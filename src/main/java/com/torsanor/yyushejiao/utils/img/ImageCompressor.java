package com.torsanor.yyushejiao.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    private static Context context;
    private static ImageCompressor instance;
    private static String lastFileName;

    private ImageCompressor() {
    }

    /**
     * Only the first caller's context is kept. Later calls return the same instance and ignore
     * ctx. compressToFile needs this to have run first.
     */
    public static ImageCompressor getInstance(Context ctx) {
        if (instance == null) {
            instance = new ImageCompressor();
            context = ctx;
        }
        return instance;
    }

    // 把bitmap 转化成file
    public static File compressToFile(Bitmap bitmap) {

        // The first pass is at quality 50. While the result is over 100 KB, it re-encodes at 90,
        // 80, 70 and so on, so the first retry is at a higher quality than the first pass.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        int quality = 100;
        Log.i("test", "imgSize:" + baos.toByteArray().length / 1024);

        // Integer division means any size below 101 * 1024 bytes ends the loop; quality 0 is the
        // last try, since compress refuses a negative quality.
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality -= 10, baos);
            Log.i("test", "imgSize:" + baos.toByteArray().length / 1024);
        }

        // The name is the current time in milliseconds, so two calls in the same millisecond write
        // the same file.
        File internalFilepath = context.getFilesDir();//内部存储器空间
        lastFileName = System.currentTimeMillis() + ".jpg";

        File file = new File(internalFilepath, lastFileName);

        // The file holds the bytes measured above. Returns null if it cannot be opened or written.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            baos.writeTo(bos);
            bos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        return file;
    }

}
