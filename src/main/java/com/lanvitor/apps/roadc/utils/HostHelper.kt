/*
 * Picks base URLs for the server, H5 pages, splash and lease services from the environment that
 * EnvHelper reports. Each getter checks DEV first, then PROD, and otherwise returns the
 * pre-release host. That fallback is the PRE case, because getEnv only returns those three values.
 */
package com.lanvitor.apps.roadc.utils

import com.lanvitor.android.sdk.network.NetworkSdk

enum class HostHelper {
    INSTANCE;

    fun getServerHost(): String {
        return when {
            EnvHelper.isDev() -> "http://server.dev.example"
            EnvHelper.isProd() -> "https://server.prod.example"
            else -> "http://server.pre.example"
        }
    }

    fun getH5Host(): String {
        // For H5 only, a non-empty system property under NetworkSdk.HOST_PROPERTY overrides the
        // environment, and an empty value is ignored. Each getter may call getEnv twice, and each
        // call reads the manifest again.
        System.getProperty(NetworkSdk.HOST_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { return it }
        return when {
            EnvHelper.isDev() -> "https://h5.dev.example"
            EnvHelper.isProd() -> "https://h5.prod.example"
            else -> "http://h5.pre.example"
        }
    }

    fun getSplashHost(): String {
        return when {
            EnvHelper.isDev() -> "http://splash.dev.example"
            EnvHelper.isProd() -> "https://splash.prod.example"
            else -> "http://splash.pre.example"
        }
    }

    fun getRocHost(): String {
        return when {
            EnvHelper.isDev() -> "https://lease.dev.example"
            EnvHelper.isProd() -> "https://lease.prod.example"
            else -> "http://lease.pre.example"
        }
    }


}
