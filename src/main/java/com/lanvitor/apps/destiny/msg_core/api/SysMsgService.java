package com.lanvitor.apps.destiny.msg_core.api;

import com.lanvitor.apps.destiny.msg_core.data.dto.MsgWrapperDTO;
import com.lanvitor.apps.destiny.msg_core.data.dto.TypeWrapperDTO;

import io.reactivex.Observable;

import retrofit2.ext.StandardResponse;
import retrofit2.ext.bean.StdResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SysMsgService {

    /**
     * 消息列表
     *
     * @param userId 用户Id,默认为自己
     * @param app 传参为appName
     * @param type 消息分类 2 广播消息 3 系统消息 不传为 全部消息
     * @param lastId 获取最后一条ID，不传这为 最新的消息
     * @param size 条数
     * @param isMarkRead 是否标记已读
     */
    @StandardResponse
    @GET("v1/message/list")
    Observable<StdResponse<MsgWrapperDTO>> msgList(@Query("userId") String userId,
            @Query("app") String app,
            @Query("type") String type,
            @Query("lastId") Long lastId,
            @Query("size") Integer size,
            @Query("isMarkRead") Boolean isMarkRead);

    /**
     * 标记消息
     *
     * @param userId 用户Id,默认为自己
     * @param messageIds 消息id
     * @param app 传参为appName
     * @param typeMarkedAsRead 标记为已读的消息分类 2 广播消息 3 系统消息 不传为 全部消息
     * @param isRead 是否标记为已读的消息分类
     * @param isClick 是否点击消息
     */
    @StandardResponse
    @PUT("v1/message/markMessage")
    @FormUrlEncoded
    Observable<StdResponse<Void>> markMessage(@Field("userId") String userId,
            @Field("messageId") Long messageIds,
            @Field("app") String app,
            @Field("typeMarkedAsRead") String typeMarkedAsRead,
            @Field("isRead") Boolean isRead,
            @Field("isClick") Boolean isClick);

    /**
     * 消息的分类标签接口
     *
     * @param userId 用户Id,没有传则默认为自己
     * @param app 传参为appName
     * @param parentCode 父种类code：broadcast广播消息；notice系统消息
     * @param code 传code获取当前节点
     * @param isReturnAll 是否获取广播消息和系统消息分类
     * @param isOnlyType 为true时仅仅返回type
     */
    @StandardResponse
    @GET("v1/message/type")
    Observable<StdResponse<TypeWrapperDTO>> typeList(@Query("userId") String userId,
            @Query("app") String app,
            @Query("parentCode") String parentCode,
            @Query("code") String code,
            @Query("isReturnAll") Boolean isReturnAll,
            @Query("isOnlyType") Boolean isOnlyType);
}
