/*
 * Serializable holder for one recorded protocol string, so that it can travel as an Intent extra.
 */
package com.lanvitor.library.routeplugin.data;

import java.io.Serializable;

public class RouterInfoVO implements Serializable {

    public String protocol;
}
