/*
 * Plain holder for host addresses, keys and an app id, where restartApp starts as true.
 */
package com.garsalix.bean.home;

public class HostResult {

    public String h5Host;
    public String apiHost;
    public String rongkey;
    public String agoraAppId;
    public boolean restartApp = true;
}
