/*
 * Holds a list of phone strings, which is null when the response omits it.
 */
package com.lanvitor.apps.roadc.bean.common;

import java.util.List;

public class PhoneBean {
    private List<String> phone;

    public List<String> getPhone() {
        return phone;
    }
}
