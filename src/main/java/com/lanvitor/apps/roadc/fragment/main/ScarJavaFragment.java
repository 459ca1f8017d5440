/*
 * Empty SupportFragment subclass with no behaviour of its own.
 */
package com.lanvitor.apps.roadc.fragment.main;

import com.lanvitor.android.supportfragment.SupportFragment;

public class ScarJavaFragment extends SupportFragment {

}
