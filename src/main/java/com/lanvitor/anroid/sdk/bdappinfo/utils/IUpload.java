package com.lanvitor.anroid.sdk.bdappinfo.utils;

import retrofit2.Response;
import retrofit2.ext.bean.StdResponse;

/**
 * ThreadPoolUtil applies this policy. The delay and the retry limit only apply when canBeLost is
 * true.
 */
public interface IUpload {

    /**
     * 请求接口
     *
     * @return 直接返回response
     * @throws Exception 返回错误
     */
    Response<StdResponse<Object>> upload() throws Exception;

    /**
     * 重发前的延迟时间（毫秒）
     */
    int getTimeout();

    /**
     * 出现故障时 重发次数
     */
    int repestTimes();

    /**
     * 出现异常时 是否能丢弃
     */
    boolean canBeLost();
}
