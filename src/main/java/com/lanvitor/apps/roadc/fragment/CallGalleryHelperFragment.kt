/*
 * Opens a media picker from a fragment or an activity and turns the picked files into a callback.
 * A headless fragment is attached once per FragmentManager under its class name and reused; each
 * call replaces its callBack, checks write permission, then launches the Matisse picker for a
 * result with IMAGE_CODE. onActivityResult passes the returned intent to onSelectImage, which
 * reports videos only after a duration check and reports images directly. DefaultCallBack routes
 * videos to the short video upload page and images to the post creation page.
 */
package com.lanvitor.apps.roadc.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lanvitor.apps.roadc.R
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils
import com.lanvitor.apps.roadc.utils.router.ARouterUtils
import com.lanvitor.photo.Matisse
import com.lanvitor.photo.MimeType
import com.lanvitor.photo.MyGlideEngine
import com.lanvitor.photo.listener.OnCheckedListener
import com.lanvitor.photo.listener.OnSelectedListener
import java.io.IOException

class CallGalleryHelperFragment : Fragment() {

    companion object {
        /**
         * The request code that onActivityResult checks to recognize the picker's result.
         */
        const val IMAGE_CODE = 999

        @JvmStatic
        @JvmOverloads
        fun call(fragment: Fragment, type: CallGalleryHelperFragment.MediaType = CallGalleryHelperFragment.MediaType.ALL, callBack: CallGalleryHelperFragment.CallBack = CallGalleryHelperFragment.DefaultCallBack(fragment.activity!!)) {
            callInternal(fragment.childFragmentManager, callBack, type)
        }

        @JvmStatic
        @JvmOverloads
        fun call(activity: FragmentActivity, type: CallGalleryHelperFragment.MediaType = CallGalleryHelperFragment.MediaType.ALL, callBack: CallGalleryHelperFragment.CallBack = CallGalleryHelperFragment.DefaultCallBack(activity)) {
            callInternal(activity.supportFragmentManager, callBack, type)
        }

        /**
         * The fragment is found by tag, so repeated calls reuse one instance; commitNow adds it
         * synchronously, so it is attached before callGallery launches the picker from it.
         */
        private fun callInternal(fragmentManager: FragmentManager, callBack: CallBack, type: MediaType) {
            var fragment = fragmentManager.findFragmentByTag(CallGalleryHelperFragment::class.java.simpleName) as CallGalleryHelperFragment?
            if (fragment == null) {
                fragment = CallGalleryHelperFragment()
                fragmentManager
                        .beginTransaction()
                        .add(fragment, CallGalleryHelperFragment::class.java.simpleName)
                        .commitNow()
            }
            // A reused fragment keeps only the latest callback, so the previous one no longer
            // receives results.
            fragment.callBack = callBack
            fragment.callGallery(type)
        }
    }

    class DefaultCallBack(var activity: Activity) : CallBack {
        override fun onResult(type: CallGalleryHelperFragment.MediaType, list: ArrayList<Uri>, pathList: ArrayList<String?>) {
            // onSelectImage passes only VIDEO or IMAGE, so ALL does nothing here.
            when (type) {
                CallGalleryHelperFragment.MediaType.VIDEO -> {
                    ARouter.getInstance()
                            .build("/upload/short_video")
                            .withString("videoUri", list[0].toString())
                            .navigation(activity)
                }
                CallGalleryHelperFragment.MediaType.IMAGE -> {
                    val bundle = Bundle()
                    // The file paths, not the uris, are passed under imgUriList.
                    bundle.putSerializable("imgUriList", pathList)
                    ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold)
                }
                CallGalleryHelperFragment.MediaType.ALL -> {
                }
            }
        }
    }

    interface CallBack {
        fun onResult(type: MediaType, list: ArrayList<Uri>, pathList: ArrayList<String?>)
    }

    enum class MediaType {
        VIDEO, IMAGE, ALL
    }

    var callBack: CallBack? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and other request codes are ignored, so no callback fires.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_CODE) {
            onSelectImage(data)
        }
    }

    private fun callGallery(type: CallGalleryHelperFragment.MediaType) {
        val mediaType: Set<MimeType> = when (type) {
            CallGalleryHelperFragment.MediaType.VIDEO -> {
                MimeType.ofVideo()
            }
            CallGalleryHelperFragment.MediaType.IMAGE -> {
                MimeType.ofImage()
            }
            CallGalleryHelperFragment.MediaType.ALL -> {
                MimeType.ofAll()
            }
        }
        // If permission is denied, onPermissionDenied does nothing, so the picker never opens and
        // no callback fires.
        PermissionUtils.checkWritePermissionsRequest(activity, object : PermissionCallBack {
            override fun onPermissionGranted(context: Context) {
                val screenWidth = ScreenUtils.getScreenWidth()
                val setting = Matisse.from(this@CallGalleryHelperFragment)
                        .choose(mediaType)
                // Single media type display is turned off only for ALL.
                if (type == CallGalleryHelperFragment.MediaType.ALL) {
                    setting.showSingleMediaType(false)
                } else {
                    setting.showSingleMediaType(true)
                }
                setting.maxSelectablePerMediaType(9, 1)
                        .capture(false)
                        .theme(R.style.common)
                        .countable(true)
                        .gridExpectedSize(screenWidth / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener(object : OnSelectedListener {
                            override fun onSelected(uriList: List<Uri>?, pathList: List<String>) {
                                LogUtils.e("onSelected", "onSelected: pathList=$pathList")
                            }
                        })
                        .setOnCheckedListener(object : OnCheckedListener {
                            override fun onCheck(isChecked: Boolean) {
                                LogUtils.e("isChecked", "onCheck: isChecked=$isChecked")
                            }
                        })
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(1)
                        .originalEnable(false)
                        .theme(R.style.Matisse_Zhihu)
                        .imageEngine(MyGlideEngine())
                        .forResult(IMAGE_CODE)
            }

            override fun onPermissionDenied(context: Context, code: Int) {
            }
        })
    }

    private fun onSelectImage(data: Intent?) {
        if (data == null)   return
        // Both results are cast to ArrayList, as CallBack.onResult requires.
        val uris = Matisse.obtainResult(data) as ArrayList<Uri>
        val pathList = Matisse.obtainPathResult(data) as ArrayList<String?>
        // The type extra selects the branch: 2 is treated as video, 1 as image, and the default 0
        // or any other value delivers nothing.
        val type = data.getIntExtra("type", 0)
        if (type == 2) {
            if (pathList == null || pathList.size < 1) return
            val player = MediaPlayer()
            try {
                player.setDataSource(pathList[0])
                player.prepare()
                val duration = player.duration
                // Duration is in milliseconds, and only 10001 to 300000 ms passes; a 10000 ms clip
                // is rejected and a 300000 ms clip is accepted.
                if(duration > 1000 * 300 || duration <= 10000){
                    DialogUtils.showChooseVideoDialog(activity, "视频长度为 10s-5min 之间，请选择合理时长视频", object : OnConfirmListener {
                        override fun onConfirm() {
                        }
                    }, false)
                    // Returning here still runs the finally block, so the player is released and
                    // no callback fires.
                    return
                }
                callBack?.onResult(CallGalleryHelperFragment.MediaType.VIDEO, uris, pathList)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs on every exit from the try, including the early return and the exception
                // path.
                player.release()
            }
        } else if (type == 1) {
            // Images skip any validation and go straight to the callback.
            callBack?.onResult(CallGalleryHelperFragment.MediaType.IMAGE, uris, pathList)
        }
    }

}
