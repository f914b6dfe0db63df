// Stand-in for the Tencent IM SDK (com.tencent.imsdk), backed by the in-memory IMCloud: the SDK's log levels.
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF(0), ERROR(1), WARN(2), INFO(3), DEBUG(4);

    private final int level;

    TIMLogLevel(int level) {
        this.level = level;
    }

    public int getIntLevel() {
        return level;
    }
}
