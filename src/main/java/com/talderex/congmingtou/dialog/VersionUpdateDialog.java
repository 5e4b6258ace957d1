package com.talderex.congmingtou.dialog;

/**
 * 旧一代首页（MainTabActivity）用的入口：与新一代共用 view.VersionUpdateDialog 的同一个实例。
 */
public final class VersionUpdateDialog {

    private VersionUpdateDialog() {
    }

    public static com.talderex.congmingtou.view.VersionUpdateDialog getInstance() {
        return com.talderex.congmingtou.view.VersionUpdateDialog.getInstance();
    }
}
