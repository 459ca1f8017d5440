/*
 * Builds a random string of exactly num characters by joining 36-character UUID strings, hyphens
 * included, then cutting to length; num 50 joins two UUIDs (72 characters) and keeps the first 50.
 */
package com.lanvitor.apps.roadc.utils;

import java.util.UUID;

public class UUIDUtils {

    public static String getUuid(int num){
        StringBuilder uuid = new StringBuilder(UUID.randomUUID().toString());
        while (uuid.length() < num){
            uuid.append(UUID.randomUUID().toString());
        }
        return uuid.substring(0, num);
    }
}
