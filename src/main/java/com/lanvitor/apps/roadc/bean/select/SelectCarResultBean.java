package com.lanvitor.apps.roadc.bean.select;

public class SelectCarResultBean {
}
