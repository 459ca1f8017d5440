/*
 * Holds the fetched configuration; callers read the single public isOpenSpm switch directly.
 */
package com.lanvitor.datacenter_setting.vo;

public class Configuration {
    public boolean isOpenSpm;
}
