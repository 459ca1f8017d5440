// Stand-in for retrofit2.ext.bean.StdResponse, the answer envelope of the app's Retrofit services
// (not part of Retrofit; no published artifact). Gson fills it by field name.
package retrofit2.ext.bean;

public class StdResponse<T> {

    private int code;
    private String msg;
    private T data;
    private String traceId;
    /**
     * Not read from JSON: the call adapters set it to the request URL.
     */
    private transient Object tag = "";

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getTraceId() {
        return traceId;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The app's success codes: 200, 10000 and 1.
     */
    public boolean isSuccess() {
        return code == 200 || code == 10000 || code == 1;
    }
}
