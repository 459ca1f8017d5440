/*
 * Turns the server message list into MsgVO objects, one per entry and in the same order, through
 * each MsgDTO's own transform.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

import com.lanvitor.apps.destiny.msg_core.data.vo.MsgVO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.ext.Transformable;

public class MsgWrapperDTO implements Transformable<List<MsgVO>> {

    public List<MsgDTO> list;

    @Override
    public List<MsgVO> transform() {
        List<MsgVO> guides = new ArrayList<>();
        for (MsgDTO msgDTO : list) {
            guides.add(msgDTO.transform());
        }
        return guides;
    }
}
