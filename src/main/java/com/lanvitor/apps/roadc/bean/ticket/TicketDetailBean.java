package com.lanvitor.apps.roadc.bean.ticket;

public class TicketDetailBean {
}
