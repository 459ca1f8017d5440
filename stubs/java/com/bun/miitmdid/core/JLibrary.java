// Stand-in for the MSA advertising identifier SDK's JLibrary (not served): nothing to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
