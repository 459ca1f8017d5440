/*
 * Supplies the per-item fields ExposureHelper copies into each ExposureDTO and checks against its
 * skip list.
 */
package com.lanvitor.android.exposure.data.vo;

public interface ExposureVO {
    public int getObType();

    public String getObId();

    public int getRecyItemType();

    public String getRequestId();

    public String getBizcode();
}
