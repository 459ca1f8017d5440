package com.lanvitor.apps.roadc.newlogin.data.event;

/**
 * 用于传递登录成功的消息
 */
public class LoginSuccessEvent {
}
