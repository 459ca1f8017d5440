package com.lanvitor.android.dataexceptionuploader;

import java.util.ArrayList;
import java.util.List;

/**
 * One report of unexpected data: the url, whether the request or the response was wrong, and the
 * failed assertions.
 */
public class Data {

    private final String url;
    private final String type;
    private final List<FieldAssert> asserts;

    public Data(String url, String type, List<FieldAssert> asserts) {
        this.url = url;
        this.type = type;
        this.asserts = asserts == null ? new ArrayList<FieldAssert>() : asserts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data{").append(type).append(' ').append(url);
        for (FieldAssert fa : asserts) {
            sb.append(", ").append(fa.getField()).append('=').append(fa.getCurrent())
                    .append(" (expect ").append(fa.getExpect()).append(')');
        }
        return sb.append('}').toString();
    }
}
