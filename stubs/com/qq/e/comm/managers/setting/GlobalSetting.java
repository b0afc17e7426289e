// Stand-in for the Tencent GDT ad SDK's global settings (an ad service is not rebuilt here).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private GlobalSetting() {}

    /**
     * The flag is ignored here, while the SDK keeps it.
     */
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
