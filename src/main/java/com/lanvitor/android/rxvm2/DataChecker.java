/*
 * Base for objects that validate their own fields: a subclass's verify records each FieldAssert
 * whose current value fails, and upload passes the collected list to RxVM's data-checker callback.
 * RxStreamHelper calls verify and then upload, tagging the upload "request" or "response".
 */
package com.lanvitor.android.rxvm2;

import com.lanvitor.android.dataexceptionuploader.FieldAssert;

import java.util.ArrayList;

public abstract class DataChecker {

    private ArrayList<FieldAssert> exceptionDesc;

    public DataChecker() {
        exceptionDesc = new ArrayList<>();
    }

    public abstract void verify();

    /**
     * With no recorded failures no callback is made; after a report a fresh list is started, so
     * the same failure is not reported twice.
     */
    void upload(String url, String type) {
        if (exceptionDesc.size() > 0) {
            RxVM.getOnFailureCallback().onUpload(url, type, exceptionDesc);
            exceptionDesc = new ArrayList<>();
        }
    }

    /**
     * A failed check stays in the list until upload sends it and starts a new list.
     */
    protected <T> void assertValue(FieldAssert<T> fa) {
        if (!fa.isValueCorrect(fa.getCurrent())) {
            exceptionDesc.add(fa);
        }
    }

    /**
     * Fills in the field name, expected description and value on fa before running the same check
     * as the one-argument form.
     */
    protected <T> void assertValue(String field, T value, String expect, FieldAssert<T> fa) {
        fa.setCurrent(value);
        fa.setExpect(expect);
        fa.setField(field);
        if (!fa.isValueCorrect(fa.getCurrent())) {
            exceptionDesc.add(fa);
        }
    }
}
