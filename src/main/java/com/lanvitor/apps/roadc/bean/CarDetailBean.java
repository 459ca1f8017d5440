package com.lanvitor.apps.roadc.bean;

public class CarDetailBean {

    public static class ActivityBean {
    }
}
