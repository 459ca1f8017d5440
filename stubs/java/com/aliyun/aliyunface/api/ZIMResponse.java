// Stand-in for the Aliyun face verification SDK's ZIMResponse (not served): the outcome of a verification; 1000 is verified.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
}
