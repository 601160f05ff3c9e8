/*
 * Update-check data: newVersion and minVersion are ints so they can be compared with an installed
 * version number, while latestVersion is only a display name. For example, installed 7 against
 * minVersion 6 and newVersion 8 is still usable but not the latest, while installed 5 is below the
 * minimum.
 */
package com.talravex.huaihai.bean.common;

/**
 * 最新版本信息
 */
public class LastVersion {

    private int newVersion; //最新版本号
    private int minVersion; //最低可用版本号
    private String latestVersion; //版本名
    private String description;
    private String url;

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
