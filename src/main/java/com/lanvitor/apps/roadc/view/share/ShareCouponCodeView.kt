/*
 * Builds a fixed-width white share card showing a phone line, coupon number, activity title, a
 * cover image and a QR code, then turns the whole card into a bitmap for a ShareCallBack.
 * setDataChange fills the texts at once and starts two Glide loads whose callbacks each set a
 * completion flag. Each callback then calls toCreateImage, so whichever load finishes second finds
 * both flags true and hands the rendered bitmap to callBack.getScoll.
 */
package com.lanvitor.apps.roadc.view.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanvitor.apps.databinding.ShareCouponCodeViewBinding
import com.lanvitor.apps.roadc.view.popup.web.WithdrawUnablePopup
import com.lanvitor.commonlibs.appupdate.utils.DensityUtil

class ShareCouponCodeView : ConstraintLayout {


    /**
     * Inflated with this view as parent, so the layout's children become direct content of this
     * ConstraintLayout; it is set in every constructor through initView.
     */
    lateinit var binding: ShareCouponCodeViewBinding

    constructor(context: Context) : super(context) {
        initView(context)
        // Width is fixed at 375dp converted to pixels, and height wraps the content; toCreateImage
        // reuses this width as the bitmap width, e.g. 1050px on a density of 2.8.
        layoutParams=LayoutParams(DensityUtil.dip2px(context,375f), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
        layoutParams=LayoutParams(DensityUtil.dip2px(context,375f), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
        layoutParams=LayoutParams(DensityUtil.dip2px(context,375f), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Both flags mean "finished", not "succeeded": onLoadFailed sets them too, so one broken URL
     * cannot block the share bitmap.
     */
    var coverLoaded:Boolean=false
    var qrCodeImageLoaded:Boolean=false

    fun allImageLoaded():Boolean{
        return coverLoaded&&qrCodeImageLoaded
    }


    private fun initView(context: Context) {
        binding = ShareCouponCodeViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Example: if the cover arrives first, coverLoaded becomes true but qrCodeImageLoaded is still
     * false, so nothing is rendered; when the QR load ends, both are true and the callback fires.
     */
    fun setDataChange(bean: WithdrawUnablePopup.ShareDataBean, callBack: ShareCallBack) {
        binding.phoneTv.text = bean.phone + " 分享给您"
        binding.qrCodeTv.text = "券号 " + bean.couponNo
        binding.activityTitleTv.text = "活动：" + bean.activityTitle
        Glide.with(context).asBitmap().load(bean.img).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                binding.coverIv.setImageBitmap(resource)
                coverLoaded=true
                toCreateImage(callBack)
            }

            // The cover ImageView keeps whatever it showed before, and the card is still rendered
            // without the image.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                coverLoaded=true
                toCreateImage(callBack)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
        Glide.with(context).asBitmap().load(bean.qrCode).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                binding.qrCodeIv.setImageBitmap(resource)
                qrCodeImageLoaded=true
                toCreateImage(callBack)
            }

            // Same rule as the cover: a failed QR load still counts as done, so the bitmap is
            // produced with an empty QR area.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                qrCodeImageLoaded=true
                toCreateImage(callBack)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    // Renders the view to a bitmap once both images have finished loading (or failed)
    private fun toCreateImage(callBack: ShareCallBack) {
        if (allImageLoaded()){
            callBack.getScoll(ShareHelper.getInstance().view2Bitmap(this,layoutParams.width))
        }
    }


}
