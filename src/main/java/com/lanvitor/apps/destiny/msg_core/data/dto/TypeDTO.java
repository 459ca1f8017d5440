/*
 * Maps one message category from the server, with its unread count and optional latest message,
 * into a TypeVO. The nested LatestMessage converts itself the same way.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;

import retrofit2.ext.Transformable;

/**
 * 系统消息分类
 */
public class TypeDTO implements Transformable<TypeVO> {

    public long id;
    public String code;
    public String name;
    public String icon;
    public String level;
    public String type;
    public int unReadCount;
    public LatestMessage latestMessage;

    @Override
    public TypeVO transform() {
        TypeVO typeVO = new TypeVO();
        typeVO.id = id;
        typeVO.code = code;
        typeVO.name = name;
        typeVO.icon = icon;
        typeVO.level = level;
        typeVO.type = type;
        typeVO.unReadCount = unReadCount;
        // A category with no latest message leaves latestMessage unset instead of holding an empty
        // info object.
        if (latestMessage != null) {
            typeVO.latestMessage = latestMessage.transform();
        }
        return typeVO;
    }

    /**
     * timestamp stays a String here and is copied as is, alongside the ready-made display text.
     */
    public static final class LatestMessage
            implements Transformable<TypeVO.LatestMessageInfo> {
        public String content;
        public String timestamp;
        public String timeDisplay;

        @Override
        public TypeVO.LatestMessageInfo transform() {
            TypeVO.LatestMessageInfo latestMessageInfo = new TypeVO.LatestMessageInfo();
            latestMessageInfo.content = content;
            latestMessageInfo.timestamp = timestamp;
            latestMessageInfo.timeDisplay = timeDisplay;
            return latestMessageInfo;
        }
    }
}
