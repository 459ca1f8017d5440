// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr2): the refresh callbacks of a PtrFrameLayout.
package in.srain.cube.views.ptr2;

import android.view.View;

public interface PtrHandler {

    /** Whether a downward pull may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
