/*
 * Works out the build environment from a manifest meta-data entry and falls back to DEV whenever
 * the value is absent, unknown or unreadable.
 */
package com.lanvitor.apps.roadc.utils

import android.content.pm.PackageManager
import com.lanvitor.android.sdk.sdkbase.BuildType
import com.lanvitor.apps.roadc.Global

object EnvHelper {

    /**
     * Reads the application meta-data on every call, with no caching. An unknown value such as
     * "staging" or an absent key falls to the else branch. A missing metaData bundle or a
     * non-String value throws and is caught. All of these give DEV.
     */
    fun getEnv(): BuildType {
        return try {
            val metaDataValue = Global.getInstance()
                    .packageManager
                    .getApplicationInfo(Global.getInstance().packageName, PackageManager.GET_META_DATA)
                    .metaData.get("com.lanvitor.sdk.buildType") as String?
            when (metaDataValue) {
                "prod" -> BuildType.PROD
                "pre" -> BuildType.PRE
                "dev" -> BuildType.DEV
                else -> BuildType.DEV
            }
        } catch (exc: Exception) {
            BuildType.DEV
        }

    }

    fun isProd(): Boolean = getEnv() == BuildType.PROD

    fun isNotProd(): Boolean = getEnv() != BuildType.PROD

    fun isDev(): Boolean = getEnv() == BuildType.DEV
}
