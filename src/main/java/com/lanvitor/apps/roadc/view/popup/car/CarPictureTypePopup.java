package com.lanvitor.apps.roadc.view.popup.car;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The models whose pictures the car picture page can show, after "全部车型" (an empty id).
 */
public class CarPictureTypePopup extends PictureOptionsPopup {

    private final List<ChooseCarPictureBean.ModelsBean> models;

    /**
     * @param from the page's kind (ChooseCarPictureActivity's series or model list); both list the
     *             same choices
     */
    public CarPictureTypePopup(@NonNull Context context, int from, List<ChooseCarPictureBean.ModelsBean> models, OnSelectListener listener) {
        super(context, listener);
        this.models = models;
    }

    @Override
    List<String[]> options() {
        List<String[]> options = new ArrayList<>();
        options.add(new String[]{"", "全部车型"});
        if (models != null) {
            for (ChooseCarPictureBean.ModelsBean model : models) {
                options.add(new String[]{String.valueOf(model.getId()), String.valueOf(model.getName())});
            }
        }
        return options;
    }
}
