/*
 * Stand-in (stubs/) for the Pgyer SDK's answer to an update check: the newest build as the update
 * server describes it (parsed from its JSON), and whether it is newer than the running app.
 */
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {

    private String buildVersion;
    private int buildVersionNo;
    private boolean needForceUpdate;
    private String buildUpdateDescription;
    private String downloadURL;
    private transient boolean buildHaveNewVersion;

    public String getBuildVersion() {
        return buildVersion;
    }

    public int getBuildVersionNo() {
        return buildVersionNo;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        this.buildHaveNewVersion = buildHaveNewVersion;
    }
}
