/*
 * Keeps the spm lookup state in the SpmCenterInfo preferences file as a boolean switch and an
 * SpmDAO stored as Gson JSON. getSpm loads the saved JSON once and caches it in memory. putSpm
 * updates both the cache and the file.
 */
package com.lanvitor.anroid.sdk.bdappinfo.helper;

import com.google.gson.Gson;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;

public class SpfSpm {
    private static final String SPF_FILE = "SpmCenterInfo";
    private static final String SPF_SPM = "spm";
    private static final String SPF_CONFIG = "spm_config";

    private static volatile SpfSpm INSTANCE;
    /**
     * Built along with the instance, so Sdk host info must already return an application before
     * getInstance is first called.
     */
    private SpfHelper mSpfHelper = new SpfHelper(Sdk.getHostInfo().getApplication(), SPF_FILE);

    private Gson mGson = new Gson();


    private SpmDAO mSpm;

    private SpfSpm() {

    }

    public static SpfSpm getInstance() {
        if (null == INSTANCE) {
            synchronized (SpfSpm.class) {
                if (null == INSTANCE) {
                    INSTANCE = new SpfSpm();
                }
            }
        }
        return INSTANCE;
    }

    public void setSpmConfig(boolean isOpen) {
        mSpfHelper.put(SPF_CONFIG, isOpen);
    }

    public boolean isOpenSpmConfig() {
        return mSpfHelper.get(SPF_CONFIG, false);
    }

    public void putSpm(SpmDAO spm) {
        this.mSpm = spm;
        mSpfHelper.put(SPF_SPM, mGson.toJson(spm));
    }

    public SpmDAO getSpm() {
        if (null == mSpm) {
            String shareData = mSpfHelper.get(SPF_SPM, "");
            // With nothing stored, the empty string makes Gson return null, so the first use
            // yields a fresh default SpmDAO.
            mSpm = mGson.fromJson(shareData, SpmDAO.class);
            if (null == mSpm) {
                mSpm = new SpmDAO();
            }
        }
        return mSpm;
    }


}
