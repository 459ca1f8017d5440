package com.lanvitor.android.dataexceptionuploader;

/**
 * One checked field of a response: its name, the value it has and what was expected.
 */
public abstract class FieldAssert<T> {

    private String field;
    private T current;
    private String expect;

    public abstract boolean isValueCorrect(T value);

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public T getCurrent() {
        return current;
    }

    public void setCurrent(T current) {
        this.current = current;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }
}
