// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: a file element.
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String fileName;

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void getToFile(String path, TIMCallBack cb) {
        copyTo(path, cb);
    }
}
