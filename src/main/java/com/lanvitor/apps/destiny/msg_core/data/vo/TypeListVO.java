/*
 * Plain data for a category list: the category entries and a total count.
 */
package com.lanvitor.apps.destiny.msg_core.data.vo;

import java.util.List;

public class TypeListVO {
    public int totalCount;
    public List<TypeVO> typeList;
}
