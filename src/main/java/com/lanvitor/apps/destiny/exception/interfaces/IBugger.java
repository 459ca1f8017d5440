/*
 * Contract for crash reporters: attach key/value user data, report exceptions.
 */
package com.lanvitor.apps.destiny.exception.interfaces;

import java.util.Map;

public interface IBugger {
    void init(Map<String,String> arg);

    void sendException(Exception e);
}
