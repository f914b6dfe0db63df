// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: a message element; file-backed elements keep their content at path.
package com.tencent.imsdk;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TIMElem {
    String path;

    /** Writes this element's bytes to dest, then answers on the main looper. */
    void copyTo(String dest, final TIMCallBack cb) {
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            final String desc = "cannot copy " + path + " to " + dest + ": " + e.getMessage();
            IMCloud.post(() -> cb.onError(IMCloud.ERR_FILE, desc));
            return;
        }
        IMCloud.post(cb::onSuccess);
    }
}
