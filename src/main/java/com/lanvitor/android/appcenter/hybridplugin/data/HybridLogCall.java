/*
 * Holds one bridge call record: an id, where it came from, a protocol name, param maps, an extra
 * note, a creation time and a list of nested sub calls. Equality is based on id, source, protocol,
 * timestamp and, one-sidedly, the extra. clone copies the sub call tree and shares the param maps.
 */
package com.lanvitor.android.appcenter.hybridplugin.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public class HybridLogCall{
    protected HybridSource from;
    protected String protocol;
    protected Map<String,Object> params;
    protected Map<String,Object> callbackParams;
    /**
     * Used only by clone, which fills in every field itself.
     */
    private HybridLogCall(){}
    public HybridLogCall(String callId, HybridSource from, String protocol){
        this.callId=callId;
        this.from=from;
        this.protocol=protocol;
        // The timestamp is taken at construction, so two calls built with the same id, source and
        // protocol are usually unequal.
        this.timeStamp=System.currentTimeMillis();
    }
    public HybridLogCall(ArrayList<HybridLogCall> subCalls, String callId, HybridSource from, String protocol, Map<String,Object> params) {
        this.subCalls = subCalls;
        this.callId = callId;
        this.from = from;
        this.protocol = protocol;
        this.params=params;
        this.timeStamp = System.currentTimeMillis();
    }

    protected ArrayList<HybridLogCall> subCalls;

    protected String callId;

    protected long timeStamp;

    public ArrayList<HybridLogCall> getSubCalls() {
        // The list is created lazily, so this never returns null, and changes to the returned list
        // are kept in the call.
        if (null==subCalls) {
            subCalls=new ArrayList<>();
        }
        return subCalls;
    }

    public void setSubCalls(ArrayList<HybridLogCall> subCalls) {
        this.subCalls = subCalls;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public HybridSource getFrom() {
        return from;
    }

    public void setFrom(HybridSource from) {
        this.from = from;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getCallbackParams() {
        return callbackParams;
    }

    public void setCallbackParams(Map<String, Object> callbackParams) {
        this.callbackParams = callbackParams;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    protected String extra;
    public enum HybridSource{
        /**
         * Each constant carries the label that toString returns.
         */
        H5("H5"),RN("RN"),OTHER("OTHER");
        private String from;
        HybridSource(String from){
            this.from=from;
        }
        @Override
        public String toString() {
            return this.from;
        }
        /**
         * This overloads rather than overrides equals; HybridLogCall.equals passes a HybridSource,
         * so this version is chosen at compile time and compares labels. A null argument throws.
         */
        public boolean equals(HybridSource hangetStr){
            return this.from.equals(hangetStr.from);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(null!=o&&o instanceof HybridLogCall){
            // The extra only counts when this side's extra is non-empty, so with a.extra null and
            // b.extra "x", a.equals(b) is true but b.equals(a) is false. A null callId, from or
            // protocol on this side throws NullPointerException.
            return  this.callId.equals(((HybridLogCall) o).callId)
                    &&this.from.equals(((HybridLogCall) o).from)
                    &&this.protocol.equals(((HybridLogCall) o).protocol)
                    &&(TextUtils.isEmpty(this.extra)||this.extra.equals(((HybridLogCall) o).extra))
                    &&this.timeStamp==((HybridLogCall) o).timeStamp;
        }
        return false;
    }

    @Override
    public HybridLogCall clone(){
        // Sub calls are cloned recursively, but a null or empty list leaves the clone's list null,
        // which getSubCalls later turns into an empty list.
        HybridLogCall clone=new HybridLogCall();
        if(null!=subCalls&&!subCalls.isEmpty()){
            ArrayList<HybridLogCall> subClone=new ArrayList<>();
            for(HybridLogCall call:this.subCalls){
                 subClone.add(call.clone());
            }
            clone.subCalls=subClone;
        }
        clone.callId=this.callId;
        clone.from=this.from;
        clone.timeStamp=this.timeStamp;
        clone.protocol=this.protocol;
        clone.params=this.params;//参数不变
        clone.callbackParams=this.callbackParams;
        // The clone always drops the extra, so under equals it matches a call with the same id,
        // source, protocol and time whatever that call's extra is.
        clone.extra=null;
        return clone;
    }
}
