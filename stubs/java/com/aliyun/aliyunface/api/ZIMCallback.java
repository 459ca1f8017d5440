// Stand-in for the Aliyun face verification SDK's ZIMCallback (not served): gets the outcome of a verification.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
