/*
 * Turns the push registration reply into a PushUserVO. serialId is always copied, while mobile,
 * alias and tags come from status only when it is present and stay unset otherwise.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

import com.lanvitor.apps.destiny.msg_core.data.vo.PushUserVO;

import java.util.List;

import retrofit2.ext.Transformable;

public final class PushUserDTO implements Transformable<PushUserVO> {
    public int serialId;
    public StatusBean status;

    @Override
    public PushUserVO transform() {
        PushUserVO pushUserVO = new PushUserVO();
        pushUserVO.serialId = serialId;
        if (status != null) {
            pushUserVO.mobile = status.mobile;
            pushUserVO.alias = status.alias;
            pushUserVO.tags = status.tags;
        }

        return pushUserVO;
    }

    /**
     * mobile is typed as Object, so whatever JSON value arrives there is passed to PushUserVO
     * without conversion.
     */
    public static class StatusBean {
        public Object mobile;
        public String alias;
        public List<String> tags;
    }
}
