package com.lanvitor.apps.roadc.web.routerimp;

/**
 * H5分享
 */

public class H5ShareBridge {
}
