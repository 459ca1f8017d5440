// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment: a fragment that
// SupportActivity can load, show and find.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** Once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();
}
