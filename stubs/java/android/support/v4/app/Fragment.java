// Shim for the old support library's Fragment, which arouter-api 1.5.2 checks for on fragment routes (the app has none).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
