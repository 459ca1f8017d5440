/*
 * Loads an existing show into the form when an id is given, uploads a picked cover image, and
 * sends the form as an add or an edit depending on whether the id is empty. The presenter, which
 * holds this view through a weak reference, answers through getListSuccess, upImageSuccess,
 * addSuccess or deleteSuccess. The cover URL from a load or an upload stays in the cover field
 * until publish sends it. Start times travel as Unix seconds and appear as yyyy-MM-dd HH:mm in the
 * field.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.bean.live.DeleteLiveBean;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.SetLiveTabSucBean;
import com.lanvitor.apps.roadc.interfaces.contract.CreateLiveContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CreateLivePresenterImpl;
import com.lanvitor.apps.roadc.utils.FileUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description 创建直播预告 (/create/live): a new show, or with the extra "id" the anchor's show to edit
 * or delete. A published or edited show posts event 44, a deleted one 47, and the page closes.
 */
public class CreateLiveActivity extends BaseMVPActivity<CreateLiveContract.ICreateLiveView, CreateLivePresenterImpl>
        implements CreateLiveContract.ICreateLiveView<LiveListBean, UpDataPhotoBean, SetLiveTabSucBean, DeleteLiveBean> {

    /**
     * Parses the typed start time and formats the loaded one, so both directions use the same
     * pattern.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private String id;
    /**
     * Starts empty, so a show published without picking a cover sends an empty live_img_url.
     */
    private String cover = "";
    private ImageView mCoverIv;
    private EditText mTitleEt;
    private EditText mStartTimeEt;
    private EditText mDescEt;

    @Override
    public CreateLivePresenterImpl createPresenter() {
        return new CreateLivePresenterImpl(new WeakReference<CreateLiveContract.ICreateLiveView>(this));
    }

    @Override
    public void initData() {
        // A null or empty id means a new show; otherwise the id keys the load, the edit and the
        // delete.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_live_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(TextUtils.isEmpty(id) ? "创建直播预告" : "编辑直播预告");
        mCoverIv = findViewById(R.id.iv_live_cover);
        mTitleEt = findViewById(R.id.et_live_title);
        mStartTimeEt = findViewById(R.id.et_live_start_time);
        mDescEt = findViewById(R.id.et_live_desc);
        if (!TextUtils.isEmpty(id)) {
            findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
            // Edit mode fetches the show so that getListSuccess can fill the form.
            mPresenter.handleList(idParams());
        }
    }

    @Override
    public void initListener() {
        mCoverIv.setOnClickListener(v -> TedBottomPicker.with(this).show(uri -> {
            String path = FileUtils.getPath(this, uri);
            // A null path leaves the cover unchanged and sends nothing.
            if (path != null) {
                mPresenter.handleUpImage(MultipartBody.Part.createFormData("filedata", "photo.jpg",
                        RequestBody.create(MediaType.parse("image/*"), new File(path))));
            }
        }));
        findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
        findViewById(R.id.btn_delete).setOnClickListener(v -> mPresenter.handleDelete(idParams()));
    }

    private Map<String, String> idParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    private void publish() {
        String title = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            BaseToast.showRoundRectToast("请填写直播标题");
            return;
        }
        Date start;
        try {
            // An empty or unparseable field throws ParseException and stops here with a hint.
            start = mTimeFormat.parse(mStartTimeEt.getText().toString().trim());
        } catch (ParseException e) {
            BaseToast.showRoundRectToast("请按 yyyy-MM-dd HH:mm 填写开播时间");
            return;
        }
        // Edits reuse idParams so the id goes along with the fields; a new show sends only the
        // four fields.
        Map<String, String> params = TextUtils.isEmpty(id) ? new HashMap<>() : idParams();
        params.put("live_title", title);
        // Milliseconds become whole seconds by integer division, so 90,999 ms gives "90".
        params.put("live_start_time", String.valueOf(start.getTime() / 1000));
        params.put("live_description", mDescEt.getText().toString().trim());
        params.put("live_img_url", cover);
        if (TextUtils.isEmpty(id)) {
            mPresenter.handleAdd(params);
        } else {
            mPresenter.handleEdt(params);
        }
    }

    @Override
    public void getListSuccess(LiveListBean data) {
        if (data == null) {
            return;
        }
        mTitleEt.setText(data.getLive_title());
        mDescEt.setText(data.getLive_description());
        try {
            // The server sends seconds as a string, multiplied by 1000 here for Date. A null or
            // non-numeric value makes Long.parseLong throw, which leaves the field empty.
            mStartTimeEt.setText(mTimeFormat.format(new Date(Long.parseLong(data.getLive_start_time()) * 1000)));
        } catch (NumberFormatException e) {
            mStartTimeEt.setText("");
        }
        // A null URL becomes empty, so publish never sends null for the cover.
        cover = data.getLive_img_url() == null ? "" : data.getLive_img_url();
        GlideImageUtils.loadImageNet(this, cover, mCoverIv);
    }

    @Override
    public void upImageSuccess(UpDataPhotoBean data) {
        // An empty or missing URL keeps the previous cover.
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            cover = data.getUrl();
            GlideImageUtils.loadImageNet(this, cover, mCoverIv);
        }
    }

    @Override
    public void addSuccess(SetLiveTabSucBean data) {
        // Add and edit share this callback, so the toast picks its text from id.
        BaseToast.showRoundRectToast(TextUtils.isEmpty(id) ? "发布成功" : "修改成功");
        // ManageLiveActivity reloads its list when it receives code 44.
        EventBusUtils.post(new EventMessage.Builder().setCode(44).setFlag("mes_success").create());
        finish();
    }

    @Override
    public void deleteSuccess(DeleteLiveBean data) {
        BaseToast.showRoundRectToast("已删除");
        // Code 47 also makes ManageLiveActivity reload.
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());
        finish();
    }

    // The presenter has already shown the failure's message; the form stays as it is.
    @Override
    public void showTostErro() {
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
    }
}
