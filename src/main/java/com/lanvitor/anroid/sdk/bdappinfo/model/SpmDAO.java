/*
 * Plain record of spm values, filled by SpmDTO.transform, which sets isFinished to true.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

public class SpmDAO {

    public SpmDAO(){

    }

    public String spm;

    public String spmName;

    /**
     * 设备唯一id
     */
    public String uuid;

    public String firstVisitTime;

    public boolean isFinished = false;

    public String type;

    public Integer id;


}
