// Stand-in for the Douyin open SDK's Authorization (not served): what an authorisation asks for.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {

    public static class Request {
        public String scope;
        public String optionalScope1;
        public String state;
    }
}
