package com.lanvitor.apps.roadc.bean;

public class CarDetailBean {

    /** The car of the ask-price form: AskPriceActivityPresenterImpl hands the form's AdvisoryBean on as one. */
    public static class ActivityBean {
    }
}
