/*
 * Builds the colour choices for the shared picture options list: an all-colours entry with an
 * empty id comes first, then one {id, name} pair per colour, in the list's order.
 */
package com.lanvitor.apps.roadc.view.popup.car;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The body colours whose pictures the car picture page can show, after "全部颜色" (an empty id).
 */
public class CarPictureColorPopup extends PictureOptionsPopup {

    private final List<ChooseCarPictureBean.ColorsBean> colors;

    public CarPictureColorPopup(@NonNull Context context, List<ChooseCarPictureBean.ColorsBean> colors, OnSelectListener listener) {
        super(context, listener);
        this.colors = colors;
    }

    /**
     * Called by the base class on each show, so a changed colours list is picked up then. A null
     * list leaves only the all-colours entry, and a null name becomes the text "null" through
     * String.valueOf.
     */
    @Override
    List<String[]> options() {
        List<String[]> options = new ArrayList<>();
        options.add(new String[]{"", "全部颜色"});
        if (colors != null) {
            for (ChooseCarPictureBean.ColorsBean color : colors) {
                options.add(new String[]{String.valueOf(color.getId()), String.valueOf(color.getName())});
            }
        }
        return options;
    }
}
