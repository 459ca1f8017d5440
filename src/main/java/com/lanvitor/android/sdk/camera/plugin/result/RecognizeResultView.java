/*
 * Shows vehicle details read by a recognizer in editable fields and keeps them in a string map
 * that the caller supplies. setRecognizeInfo takes that map and branches on the pass flag. On
 * success it checks the use-type entry against a fixed five-entry dictionary, reformats the
 * register date, then copies the map into the fields; on failure it hides the fields and shows the
 * failure text. Later edits flow back into the same map: a pick from the select window or the
 * routed date picker is written straight into it, and updateRecognizeModelInfo copies the four
 * text inputs into it. Because the map is only assigned in setRecognizeInfo, that call must come
 * before any of these writes.
 */
package com.lanvitor.android.sdk.camera.plugin.result;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.fengche.lib.base.model.dict.DictModel;
import com.lanvitor.fengche.lib.base.model.dict.DictType;
import com.lanvitor.fengche.lib.baseview.widget.FCBaseSelectWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 车辆识别结果界面
 */
public class RecognizeResultView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = RecognizeResultView.class.getSimpleName();

    private EditText mEtCarNumberInput;
    private EditText mEtCarOwnerNameInput;
    private EditText mEtCarVinNumberInput;
    private EditText mEtCarEngineNumberInput;

    private TextView mTvCarUseType;
    private TextView mTvCarFirstTimeLicence;

    private LinearLayout mLlResultContent;
    private TextView mTvRecognizeResult;

    private FCBaseSelectWindow mFCBaseSelectWindow;
    /**
     * This is the same map object the caller passed to setRecognizeInfo, not a copy, so every put
     * here is visible to the caller; it is null until that call.
     */
    private HashMap<String, String> mRecResultMap;
    /**
     * initUsedType replaces this during construction with the fixed dictionary, so the empty
     * initial list is never the one handed to the select window.
     */
    private List<DictModel> mDictList = new ArrayList<>();

    public RecognizeResultView(Context context) {
        this(context, null);
    }

    public RecognizeResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognizeResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewState(context);
    }

    private void initViewState(Context context) {
        // Order matters: initData fills mDictList before initSelectView passes it to the select
        // window, which would otherwise receive the empty placeholder list.
        View view = inflate(context, R.layout.custom_view_recognize_result, this);
        initData();
        initViews(view);
        initSelectView();
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        mEtCarNumberInput = (EditText) view.findViewById(R.id.et_car_number_input);
        mEtCarOwnerNameInput = (EditText) view.findViewById(R.id.et_car_owner_name);
        mTvCarUseType = (TextView) view.findViewById(R.id.tv_car_use_type);
        mEtCarVinNumberInput = (EditText) view.findViewById(R.id.et_car_vin_number_input);
        mEtCarEngineNumberInput = (EditText) view.findViewById(R.id.et_car_engine_number_input);
        mTvCarFirstTimeLicence = (TextView) view.findViewById(R.id.tv_car_first_time_licence);

        mLlResultContent = (LinearLayout) view.findViewById(R.id.ll_result_content);
        mTvRecognizeResult = (TextView) view.findViewById(R.id.tv_recognize_result_fail);

        mTvCarUseType.setOnClickListener(this);
        mTvCarFirstTimeLicence.setOnClickListener(this);
    }

    private void initData() {
        initUsedType();
    }

    /**
     * 初始化选择View
     */
    private void initSelectView() {
        mFCBaseSelectWindow = new FCBaseSelectWindow(getContext());
        mFCBaseSelectWindow.setComfirmListener(new FCBaseSelectWindow.SelecWindowComfirmListner() {
            @Override
            public void selectWindowComfirm(int position, String code, String name) {
                // Stores both the code and the display name, so vehicleUseCode and
                // vehicleUseCharacter stay paired, then shows the name.
                updateSelectUseTypeInfo(code, name);
            }
        });
        mFCBaseSelectWindow.setData(mDictList);
        mFCBaseSelectWindow.setTitle("使用性质");
    }

    /**
     * 更新界面控件选择信息
     */
    private void updateSelectUseTypeInfo(String code, String name) {
        mRecResultMap.put("vehicleUseCode", code);
        mRecResultMap.put("vehicleUseCharacter", name);
        mTvCarUseType.setText(name);
    }

    /**
     * 初始化使用性质的信息
     */
    private void initUsedType() {
        List<DictModel> jsonDict = getDictModelList();
        mDictList = jsonDict;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches by view id; only the use-type and register-date text views have this
        // listener.
        if (id == R.id.tv_car_use_type) {
            showPopWindow();
        } else if (id == R.id.tv_car_first_time_licence) {
            showDatePicker();
        }
    }

    /**
     * 显示日期选择控件
     */
    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int twentyYearAgo = currentYear - 20;
        // The field holds dashes while the picker is told to use yyyy/MM/dd, so the current value
        // is converted to slashes before being passed as the initial value.
        String registerDate = mTvCarFirstTimeLicence.getText().toString().replace("-", "/");
        // The lower bound is January of the year twenty years back: with current year Y it becomes
        // "(Y-20)-01". No upper bound value is given; maxDate stays empty.
        String minDate = (twentyYearAgo + "") + "-" + "01";
        String maxDate = "";
        String format = "yyyy/MM/dd";
        IntellijCall.create("su_datePicker", "open")
                .put("format", format)
                .put("title", "注册时间")
                .put("value", registerDate)
                .put("minDate", minDate)
                .put("maxDate", maxDate)
                .call(getContext(), new Callback() {
                    @Override
                    public void onResult(Map<String, Object> dataMap) {
                        // Any result that is missing, is not a String, or has no slash is ignored,
                        // and the field and map stay unchanged.
                        Object dateObj = dataMap.get("date");
                        if (dateObj == null) {
                            return;
                        }
                        if (!(dateObj instanceof String)) {
                            return;
                        }
                        String date = (String) dateObj;
                        if (!date.contains("/")) {
                            return;
                        }
                        // Converts back to dashes so the field and the vehicleRegisterDate entry
                        // use the same yyyy-MM-dd form that initTimeSelectedInfo produces.
                        date = date.replace("/", "-");
                        mTvCarFirstTimeLicence.setText(date);
                        mRecResultMap.put("vehicleRegisterDate", date);
                    }
                });
    }

    /**
     * 显示使用性质选择窗口
     */
    private void showPopWindow() {
        // The window is centered over the parent, which must be a View for this cast to succeed.
        mFCBaseSelectWindow.showAtLocation((View)getParent(), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置识别信息
     * @param pass 是否通过
     * @param recInfo 识别的信息
     */
    public void setRecognizeInfo(boolean pass, HashMap<String, String> recInfo) {
        // The map is kept even on failure, so later calls that write into it still have a target.
        mRecResultMap = recInfo;
        if (pass) {
            // checkUsedType runs first so the select window is only preselected with a name that
            // exists in the dictionary. initTimeSelectedInfo runs before setViewState so the date
            // field shows the converted form.
            checkUsedType();
            initTimeSelectedInfo();
            initSelectViewState();
            setViewState();
        } else {
            showErrorState();
        }
    }

    /**
     * 初始化选择View的状态
     */
    private void initSelectViewState() {
        // An empty value means checkUsedType found no match; in that case the window's selection
        // is left as it was.
        String selectedStr = mRecResultMap.get("vehicleUseCharacter");
        if (!TextUtils.isEmpty(selectedStr)) {
            mFCBaseSelectWindow.setSelectedStr(selectedStr);
        }
    }

    /**
     * 更新识别信息
     */
    public void updateRecognizeModelInfo() {
        // Overwrites the recognized values with whatever the user typed. Use type and register
        // date are not read here because the picker callbacks already write them.
        mRecResultMap.put("vehiclePlateNumber", mEtCarNumberInput.getText().toString());
        mRecResultMap.put("vehicleOwner", mEtCarOwnerNameInput.getText().toString());
        mRecResultMap.put("vehicleVinNumber", mEtCarVinNumberInput.getText().toString());
        mRecResultMap.put("vehicleEngineNumber", mEtCarEngineNumberInput.getText().toString());
    }

    private void initTimeSelectedInfo() {
        // Replaces the recognized yyyyMMdd value with yyyy-MM-dd, or with null when it cannot be
        // parsed.
        String warrantyTime = mRecResultMap.get("vehicleRegisterDate");
        String time = getValidDateFromRecognizeInfo(warrantyTime);
        mRecResultMap.put("vehicleRegisterDate", time);
    }

    /**
     * 当识别失败的时候，展示结果不通过的View
     */
    private void showErrorState() {
        mLlResultContent.setVisibility(GONE);
        mTvRecognizeResult.setVisibility(VISIBLE);
    }

    /**
     * 检查使用性质
     */
    private void checkUsedType() {
        // The entry is cleared first and restored only on an exact name match, so an unknown value
        // ends as an empty string. On a match vehicleUseCode is set to that entry's code; for
        // example, the third name gets code "3". With no match vehicleUseCode is left as
        // recognized.
        String useType = mRecResultMap.get("vehicleUseCharacter");
        mRecResultMap.put("vehicleUseCharacter", "");
        for (DictModel dictModel : mDictList) {
            if  (TextUtils.equals(dictModel.getName(), useType)) {
                mRecResultMap.put("vehicleUseCharacter", useType);
                mRecResultMap.put("vehicleUseCode", dictModel.getCode());
                break;
            }
        }
    }

    /**
     * 设置View的状态
     */
    public void setViewState() {
        // A null value here comes from a key missing in the map or from a date that failed to
        // parse.
        mEtCarNumberInput.setText(mRecResultMap.get("vehiclePlateNumber"));
        mEtCarOwnerNameInput.setText(mRecResultMap.get("vehicleOwner"));
        mTvCarUseType.setText(mRecResultMap.get("vehicleUseCharacter"));
        mEtCarVinNumberInput.setText(mRecResultMap.get("vehicleVinNumber"));
        mEtCarEngineNumberInput.setText(mRecResultMap.get("vehicleEngineNumber"));
        mTvCarFirstTimeLicence.setText(mRecResultMap.get("vehicleRegisterDate"));
    }

    /**
     * Builds a new list on each call with five use types; their codes and dindex run from 1 to 5,
     * while their ids run down from 59 to 55.
     */
    public List<DictModel> getDictModelList() {
        List<DictModel> dictModels = new ArrayList<>();

        dictModels.add(create(59, "1", "营运", 1));
        dictModels.add(create(58, "2", "非营运", 2));
        dictModels.add(create(57, "3", "营转非", 3));
        dictModels.add(create(56, "4", "租赁营运", 4));
        dictModels.add(create(55, "5", "租赁非营运", 5));

        return dictModels;
    }

    private DictModel create(int id, String code, String name, int dindex) {
        DictModel dictTaste = new DictModel();
        dictTaste.setId(id);
        // Every entry is tagged with the car-use-type dictionary type.
        dictTaste.setType(DictType.CAR_USE_TYPE.toString());
        dictTaste.setCode(code);
        dictTaste.setName(name);
        dictTaste.setDindex(dindex);
        return dictTaste;
    }

    /**
     * 将识别出的日期转换为界面使用的格式
     * @param warrantyTime 识别出的 yyyyMMdd 格式日期字符串
     * @return yyyy-MM-dd 格式的日期，解析失败时返回 null
     */
    private String getValidDateFromRecognizeInfo(String warrantyTime) {
        String result = null;
        try {
            // SimpleDateFormat parses leniently by default, so out-of-range month or day values
            // roll over instead of failing. A null input, or text that does not start with a date,
            // throws and yields null.
            SimpleDateFormat cardInfoFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            SimpleDateFormat customFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = cardInfoFormat.parse(warrantyTime);
            result = customFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
