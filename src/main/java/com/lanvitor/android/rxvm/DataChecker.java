package com.lanvitor.android.rxvm;

import com.lanvitor.android.dataexceptionuploader.FieldAssert;

import java.util.ArrayList;

public abstract class DataChecker {

    /**
     * Failures are appended until upload sends everything collected so far and starts a new list.
     * upload does nothing while the list is empty.
     */
    private ArrayList<FieldAssert> exceptionDesc = new ArrayList<FieldAssert>();

    void upload(String path, String type) {
        if (exceptionDesc.size() > 0) {
            RxVM.getOnFailureCallback().onUpload(path, type, exceptionDesc);
            exceptionDesc = new ArrayList<FieldAssert>();
        }
    }

    protected <T> void assertValue(FieldAssert<T> fieldAssert) {
        if (!fieldAssert.isValueCorrect(fieldAssert.getCurrent())) {
            exceptionDesc.add(fieldAssert);
        }
    }

    /**
     * Fills in field name, actual and expected values before checking, so a recorded failure
     * carries them.
     */
    protected <T> void assertValue(String fieldName, T actual, String expected, FieldAssert<T> fieldAssert) {
        fieldAssert.setField(fieldName);
        fieldAssert.setCurrent(actual);
        fieldAssert.setExpect(expected);
        if (!fieldAssert.isValueCorrect(fieldAssert.getCurrent())) {
            exceptionDesc.add(fieldAssert);
        }
    }

    public abstract void verify();

}
