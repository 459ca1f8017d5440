/*
 * Copies spm fields into a new SpmDAO and, when spm is non-empty, saves that DAO through
 * SpfSpm.getInstance(). verify uses DataChecker's assertValue to assert that spm is not empty.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

import android.text.TextUtils;

import com.lanvitor.android.dataexceptionuploader.FieldEmptyAssert;
import com.lanvitor.android.rxvm2.DataChecker;
import com.lanvitor.android.rxvm2.model.Mapping;
import com.lanvitor.anroid.sdk.bdappinfo.helper.SpfSpm;

public class SpmDTO extends DataChecker implements Mapping<SpmDAO> {

    public String spm;

    public String spmName;

    /**
     * 设备唯一id
     */
    public String usertag;

    public String firstVisitTime;


    public String type;

    public Integer id;

    @Override
    public SpmDAO transform(){
        SpmDAO spmDAO = new SpmDAO();
        spmDAO.spm = spm;
        spmDAO.spmName = spmName;
        // usertag is carried over into the uuid field.
        spmDAO.uuid = usertag;
        spmDAO.firstVisitTime = firstVisitTime;
        // Every transformed record is marked finished, while a newly constructed SpmDAO has the
        // flag false.
        spmDAO.isFinished = true;
        spmDAO.type = type;
        spmDAO.id = id;
        // The unbraced if governs only the save; the DAO is returned whether or not it was saved.
        if(!TextUtils.isEmpty(spm))
        SpfSpm.getInstance().putSpm(spmDAO);
        return spmDAO;
    }
     @Override
    public void verify() {
         assertValue(new FieldEmptyAssert("spm",spm));
    }
}
