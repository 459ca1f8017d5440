// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr2): the default PtrHandler.
package in.srain.cube.views.ptr2;

import android.view.View;

/**
 * Allows a refresh once the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }
}
