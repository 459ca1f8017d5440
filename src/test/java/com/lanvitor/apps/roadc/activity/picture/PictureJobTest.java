/*
 * Robolectric tests that walk from the splash screen to a car series' picture screen and to the
 * image viewers, all served by one backend obtained once per class. The first test reaches the
 * pictures through the series screen. Two helpers read the picture tabs. pages() collects the
 * picture fragments, and shownPictures() turns one tab's grid into a count, or -1 while the grid
 * is not ready, so that waitFor can poll it. The second test builds a GalleryVO, encodes it as
 * JSON into a route's query, and drives the preview and pager viewers it opens. Both tests save a
 * picture and check the toast that reports the outcome.
 */
package com.lanvitor.apps.roadc.activity.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.imageviwer.ImgPreviewActivity;
import com.lanvitor.apps.destiny.imageviwer.ImgViewPagerActivity;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.fragment.picture.CarPictureFragment;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.BackendServer;

/** A series' pictures by category, and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobTest {

    /**
     * Set once for the class; the tests read its url() and the last request made to an endpoint.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        // the location that the home screen asks for at its start is allowed
        AppHost.agreed(AppHost.LOCATION);
    }

    /**
     * Keeps only CarPictureFragment instances, in the order the support fragment manager lists
     * them; the tests use a fragment's position in this list as its tab index.
     */
    private static List<Fragment> pages(Activity pictures) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) pictures).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarPictureFragment) {
                pages.add(fragment);
            }
        }
        return pages;
    }

    /** The number of pictures that the picture page's tab shows. */
    private static int shownPictures(Activity pictures, int tab) {
        List<Fragment> pages = pages(pictures);
        // Each null step yields -1 instead of throwing: the tab's fragment not created yet, its
        // view not inflated, or its grid hidden. Because -1 never equals an expected count,
        // waitFor keeps polling until the tab is really showing.
        View page = pages.size() > tab ? pages.get(tab).getView() : null;
        RecyclerView grid = page == null ? null : page.findViewById(R.id.recycler_view);
        return grid == null || !grid.isShown() ? -1 : grid.getAdapter().getItemCount();
    }

    @Test
    public void aSeriesPicturesShowByCategory() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Opens series 202, the id later checked as the psid of the picture list request.
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        series.findViewById(R.id.tv_picture).performClick();
        Activity pictures = AppHost.follow(series);
        assertTrue(pictures instanceof ChooseCarPictureActivity);
        AppHost.waitForText(pictures, "空间");
        assertTrue(AppHost.shows(pictures, "外观") && AppHost.shows(pictures, "内饰"));
        // Tab 0 is the exterior page, which must show 3 pictures before the test switches tabs.
        AppHost.waitFor("the exterior pictures", () -> shownPictures(pictures, 0) == 3);

        AppHost.viewWithText(pictures.getWindow().getDecorView(), "内饰").performClick();
        AppHost.waitFor("the interior picture", () -> shownPictures(pictures, 1) == 1);
        // Reads the request made for the interior tab; param(name, "") gives an empty string when
        // the parameter is absent, so a missing type or psid fails the comparison.
        assertEquals("2", server.lastRequest("newcar/pricePseries/pseriesModelPicList.json").param("type", ""));
        assertEquals("202", server.lastRequest("newcar/pricePseries/pseriesModelPicList.json").param("psid", ""));

        // a picture full screen, saved to the gallery
        RecyclerView interior = ((CarPictureFragment) pages(pictures).get(1)).getView().findViewById(R.id.recycler_view);
        // The first grid child is the interior's only picture; the gallery counts positions within
        // that tab, hence "1/1".
        interior.getChildAt(0).performClick();
        Activity gallery = AppHost.follow(pictures);
        assertTrue(gallery instanceof PictureGalleryActivity);
        AppHost.waitForText(gallery, "1/1");
        // Storage permissions are granted only now, just before the download tap that needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.tap(gallery.getWindow().getDecorView(), "下载");
        AppHost.waitFor("the saved picture", () -> "已经保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // The download must have written at least one file into the public Pictures directory,
        // under "roadc".
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "roadc");
        assertTrue(saved.listFiles().length > 0);
        AppHost.tap(gallery.getWindow().getDecorView(), "返回");
        assertTrue(gallery.isFinishing());

        // swiped back to the exterior, its picture opens among the exterior ones
        ((ViewPager) pictures.findViewById(R.id.view_pager)).setCurrentItem(0);
        // After the pager returns to page 0, the first exterior picture opens a gallery counted
        // over the exterior's 3 pictures, which gives "1/3".
        RecyclerView exterior = ((CarPictureFragment) pages(pictures).get(0)).getView().findViewById(R.id.recycler_view);
        exterior.getChildAt(0).performClick();
        AppHost.waitForText(AppHost.follow(pictures), "1/3");
    }

    /** Native graphics: the viewer decodes the photo it saves as a device would. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCarPhotosOpenTheViewerThatPagesThroughThem() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        GalleryVO gallery = new GalleryVO();
        // a tag that owns no photo has no tab in the viewer
        gallery.tabs = Arrays.asList("外观", "中控", "内饰");
        gallery.needShowTags = true;
        gallery.images = new ArrayList<>();
        // Each entry is "tab path": the first character is the tab index and the rest after the
        // space is the path on the backend. For example, "2 picture/2-c1.png" gives tab 2 and url
        // server.url() + "/picture/2-c1.png". No entry uses tab 1, "中控".
        for (String photo : new String[]{"0 picture/1-c1.png", "0 picture/1-c2.png", "2 picture/2-c1.png", "2 picture/gone.png"}) {
            GalleryVO.ImageVO image = new GalleryVO.ImageVO();
            image.tab = Integer.parseInt(photo.substring(0, 1));
            image.url = server.url() + "/" + photo.substring(2);
            image.thumb = image.url;
            gallery.images.add(image);
        }
        // The whole gallery travels as URL-encoded JSON in the photos parameter of the route.
        Router.start(main, "road://start/carOverlook?photos=" + URLEncoder.encode(new Gson().toJson(gallery), "utf-8"));
        Activity overlook = AppHost.follow(main);
        assertTrue(overlook instanceof ImgPreviewActivity);
        AppHost.waitForText(overlook, "内饰");

        RecyclerView grid = overlook.findViewById(R.id.recycler);
        View firstPhoto = null;
        // Walking the children from last to first leaves firstPhoto on the lowest-index child that
        // holds an R.id.img view; children without one are skipped.
        for (int i = grid.getChildCount() - 1; i >= 0; i--) {
            firstPhoto = grid.getChildAt(i).findViewById(R.id.img) != null ? grid.getChildAt(i) : firstPhoto;
        }
        firstPhoto.performClick();
        Activity viewer = AppHost.follow(overlook);
        assertTrue(viewer instanceof ImgViewPagerActivity);
        // The pager counts all four images across the tabs, so the first one reads "1/4".
        AppHost.waitForText(viewer, "1/4");
        RecyclerView thumbs = viewer.findViewById(R.id.recycler);
        thumbs.getChildAt(1).performClick();
        AppHost.waitForText(viewer, "2/4");

        // Only the write permission is granted here, unlike the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.download).performClick();
        AppHost.waitFor("the saved photo", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        // the second tab is the interior's, and opens its first photo
        AppHost.tap(viewer.getWindow().getDecorView(), "内饰");
        // Images 0 and 1 belong to tab 0, and images 2 and 3 belong to tab 2. The interior's first
        // photo is therefore image index 2, shown as "3/4".
        AppHost.waitForText(viewer, "3/4");
        // a photo that the server no longer has is not saved
        thumbs.getChildAt(3).performClick();
        AppHost.waitForText(viewer, "4/4");
        viewer.findViewById(R.id.download).performClick();
        AppHost.waitFor("the failed save", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
