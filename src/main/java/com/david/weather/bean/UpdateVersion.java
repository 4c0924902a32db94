/*
 * Describes an app update as three strings: the APK path, the update log text and the version.
 * Each has a getter and setter that pass the value through unchanged.
 */
package com.david.weather.bean;

public class UpdateVersion {

    private String ApkPath;
    private String UpdateLog;
    private String Version;

    public String getApkPath() {
        return ApkPath;
    }

    public void setApkPath(String apkPath) {
        ApkPath = apkPath;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setUpdateLog(String updateLog) {
        UpdateLog = updateLog;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
