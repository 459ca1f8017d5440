package com.lanvitor.android.dataexceptionuploader;

import android.text.TextUtils;

/**
 * Asserts that a string field is neither null nor empty.
 */
public class FieldEmptyAssert extends FieldAssert<String> {

    public FieldEmptyAssert(String field, String value) {
        setField(field);
        setCurrent(value);
        setExpect("not empty");
    }

    @Override
    public boolean isValueCorrect(String value) {
        return !TextUtils.isEmpty(value);
    }
}
