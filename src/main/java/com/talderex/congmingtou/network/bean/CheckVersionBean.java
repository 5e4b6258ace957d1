/*
 * Wraps the version fields in a nested VersionBean instead of holding them directly, so callers
 * read getVersion() first. That value is null until set, so it needs a check before any field is
 * read.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 版本检查（genxin）的嵌套形式，版本信息在 version 中。
 */
public class CheckVersionBean {

    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public static class VersionBean {
        /**
         * "2" 建议更新, "3" 强制更新
         */
        private String versionStatus;
        /**
         * Download address as text, stored and returned unchanged.
         */
        private String url;
        private String versionDesc;

        public String getVersionStatus() {
            return versionStatus;
        }

        public void setVersionStatus(String versionStatus) {
            this.versionStatus = versionStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }
    }
}
