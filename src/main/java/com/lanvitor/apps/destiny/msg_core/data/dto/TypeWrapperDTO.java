/*
 * Builds a TypeListVO from the category list reply, converting each TypeDTO in order into a new
 * list.
 */
package com.lanvitor.apps.destiny.msg_core.data.dto;

import com.lanvitor.apps.destiny.msg_core.data.vo.TypeListVO;
import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.ext.Transformable;

/**
 * 系统消息分类列表包装
 */
public final class TypeWrapperDTO implements Transformable<TypeListVO> {
    public int totalCount;
    public List<TypeDTO> list;

    @Override
    public TypeListVO transform() {
        TypeListVO typeListVO = new TypeListVO();
        List<TypeVO> typeVOList = new ArrayList<>();
        // totalCount is copied as the server sent it, not derived from the size of the list.
        typeListVO.totalCount = totalCount;
        for (TypeDTO type : list) {
            typeVOList.add(type.transform());
        }
        typeListVO.typeList = typeVOList;
        return typeListVO;
    }
}
