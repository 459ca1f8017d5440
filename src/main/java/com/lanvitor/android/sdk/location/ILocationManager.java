package com.lanvitor.android.sdk.location;

/**
 * Gives the location client its shared resources.
 */
public interface ILocationManager {

    IResourceManager getResourceManager();
}
