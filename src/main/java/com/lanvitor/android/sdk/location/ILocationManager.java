package com.lanvitor.android.sdk.location;

import android.content.Context;

/**
 * Gives the location client its shared resources.
 */
public interface ILocationManager {

    void init(Context context, boolean isRequestFirst);

    IResourceManager getResourceManager();
}
