/*
 * Implements PoiSearchContract.Model with an empty body, adding no behaviour.
 */
package com.lanvitor.apps.roadc.interfaces.model;

import com.lanvitor.apps.roadc.interfaces.contract.PoiSearchContract;

public class PoiSearchModel implements PoiSearchContract.Model {
}
