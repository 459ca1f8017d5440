/*
 * Opens the right screen for a content item from an IndexIndexNewBean list, chosen by content
 * kind, a draft flag, a caller-supplied code and the item's status. goEditActivity picks a helper
 * by TYPE, and the post, article and long-video helpers share one decision. Drafts open the editor
 * with isDraft set. Otherwise a nonzero code with status 1 opens a preview and status 3 reopens
 * the editor, while code 0 or status 2 opens the published view. Navigation goes through ARouter,
 * either via ARouterUtils with a Bundle or by building the route directly.
 */
package com.lanvitor.apps.roadc.utils.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.util.HashMap;
import java.util.Map;

public class GoCreateUtils {

    /**
     * Content kinds accepted by goEditActivity; only POST, ARTICLE and LONGVIDEO have a branch
     * there.
     */
    public enum TYPE{
        POST,ARTICLE,SHORTVIDEO,LONGVIDEO,
    }

    /**
     * Makes at most one navigation; SHORTVIDEO reaches the default case and nothing opens. Each
     * helper reads the bean, so it must not be null.
     */
    public static void goEditActivity(IndexIndexNewBean.ListBean bean, TYPE type, boolean draft, int code, Activity activity){
        switch (type){
            case POST:
                goPost(draft,code,bean,activity);
                break;
            case ARTICLE:
                goArticle(draft,code,bean,activity);
                break;
            case LONGVIDEO:
                goLongVideo(draft,code,bean,activity);
                break;
            default:
                break;
        }

    }

    private static void goPost(boolean draft, int code, IndexIndexNewBean.ListBean bean, Activity activity) {
        //草稿
        if (draft) {
            // Draft path: the editor route receives the id plus isDraft true, and opens with the
            // slide_in_bottom and hold animations.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putBoolean("isDraft", true);
            ARouterUtils.navigation("/create/post", bundle, activity,
                    R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = bean.getStatus();
            // Status 2 or a zero code goes straight to the published page. For example, code 1
            // with status 1 opens /post/preview, code 1 with status 3 reopens the editor, and code
            // 1 with any other status except 2 opens nothing.
            if (code != 0 && status != 2) {
                if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ARouterUtils.navigation("/post/preview", bundle);
                } else if (status == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ARouterUtils.navigation("/create/post", bundle, activity,
                            R.anim.slide_in_bottom, R.anim.hold);
                }
            } else {
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                map.put("newId", bean.getId());
                // The published view is a bundled local HTML page; HtmlUtils adds the item id as
                // the newId parameter, and the id is also passed as a string, where string
                // concatenation turns a null id into the text null.
                bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/tiezi.html",map));
                bundle.putString("id", "" + bean.getId());
                ARouterUtils.navigation("/index/activity_article", bundle);
            }
        }
    }

    /**
     * Same decision as goPost, with the article routes and the news HTML page in place of the post
     * ones.
     */
    private static void goArticle(boolean draft, int code, IndexIndexNewBean.ListBean bean, Activity activity) {
        if (draft) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putBoolean("isDraft", true);
            ARouterUtils.navigation("/article/new", bundle, activity,
                    R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = bean.getStatus();
            if (code != 0 && status != 2) {
                if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ARouterUtils.navigation("/article/preview", bundle);
                } else if (status == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ARouterUtils.navigation("/article/new", bundle, activity,
                            R.anim.slide_in_bottom, R.anim.hold);
                }
            } else {
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                map.put("newId", bean.getId());
                bundle.putString("url",HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html",map));
                bundle.putString("id", "" + bean.getId());
                ARouterUtils.navigation("/index/activity_article", bundle);
            }
        }
    }

    public static void goShortVideoActivity(IndexIndexNewBean.ListBean bean, TYPE type, boolean draft, int code, Activity activity) {

    }

    private static void goLongVideo(boolean draft, int code, IndexIndexNewBean.ListBean bean, Activity activity) {
        //草稿
        if (draft) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putBoolean("isDraft", true);
            ARouterUtils.navigation("/upload/long_video", bundle, activity,
                    R.anim.slide_in_bottom, R.anim.hold);
        } else {
            int status = bean.getStatus();
            if (code != 0 && status != 2) {
                if (status == 1) {
                    // The long-video preview gets the video fields themselves, with type 0 and
                    // fromType 1, rather than an id.
                    ARouter.getInstance()
                            .build("/preview/long_video")
                            .withInt("type", 0)
                            .withInt("fromType",1)
                            .withString("rel_video", bean.getVideoSrc())
                            .withString("cover",bean.getCover())
                    .withString("wifi_rel_video",bean.getWifiRelVideo())
                    .withString("title",bean.getTitle())
                    .navigation();
                } else if (status == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    ARouterUtils.navigation("/upload/long_video", bundle, activity,
                            R.anim.slide_in_bottom, R.anim.hold);
                }
            } else {
                // Each argument goes through string concatenation, so a null field arrives as the
                // text null rather than as null.
                SkipToActivityUitls.skipToVideo(""+bean.getId(),""+bean.getWifiRelVideo(),""+bean.getVideoSrc(),""+bean.getCover(),""+bean.getTitle(),""+bean.getSizeMsg());
           }
        }


    }

}
