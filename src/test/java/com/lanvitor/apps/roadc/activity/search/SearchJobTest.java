package com.lanvitor.apps.roadc.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

/** The search job: hot searches, suggestions while typing, and the video results of a term. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        SPUtils.getInstance("alert").clear();
        SPUtils.getInstance("USER").clear();
        server.clearFailures();
        IntimacyUtils.setAgree(true);
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The search screen, opened from the main screen by its route. */
    private static Activity openSearch() {
        Activity main = AppHost.start(SplashActivity.class, null);
        ARouterUtils.navigation("/index/search");
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof SearchActivity);
        AppHost.waitFor("the hot searches", () -> shows(search, "热门搜索") && shows(search, "汉EV"));
        return search;
    }

    @Test
    public void aSuggestionShowsTheVideosOfItsSeries() {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.edt_search)).setText("理想");
        RecyclerView suggestions = search.findViewById(R.id.search_recyclerview);
        AppHost.waitFor("the suggestion", () -> AppHost.texts(suggestions).contains("理想L7"));
        assertEquals("理想", server.lastRequest("/search/SearchAssociate.json").param("keyword", ""));

        suggestions.getChildAt(0).performClick();
        AppHost.waitFor("the matching video", () -> shows(search, "理想L7静态体验"));
        assertTrue(!shows(search, "长安UNI-V夜间灯光实拍"));
        assertEquals("理想L7", server.lastRequest("/search/yiluVideo.json").param("keyword", ""));
    }

    @Test
    public void aTermWithoutMatchesShowsTheEmptyState() {
        Activity search = openSearch();
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("五菱");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.waitFor("the video results", () -> server.lastRequest("/search/yiluVideo.json") != null
                && "五菱".equals(server.lastRequest("/search/yiluVideo.json").param("keyword", "")));
        View results = ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentById(R.id.search_reslut).getView();
        // the empty layout is inflated when the answer arrives
        AppHost.waitFor("the empty state", () -> results.findViewById(R.id.tv_message) != null
                && results.findViewById(R.id.tv_message).isShown());
        assertTrue(!results.findViewById(R.id.videos_recycler_view).isShown());
    }
}
