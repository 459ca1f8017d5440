/*
 * Receives the result of a configuration request: the configuration on success, or the error on
 * failure.
 */
package com.lanvitor.datacenter_setting;

import com.lanvitor.datacenter_setting.vo.Configuration;

/**
 * The answer of DataCenterSetting.getConfiguration.
 */
public interface Callback {
    void onSuccess(Configuration config);

    void onFailure(Throwable e);
}
