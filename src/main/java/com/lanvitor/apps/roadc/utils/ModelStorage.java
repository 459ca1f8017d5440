package com.lanvitor.apps.roadc.utils;

import android.graphics.Bitmap;

import com.lanvitor.apps.roadc.view.hyper.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands data that is too large for an Intent from one screen to the next: the article being
 * edited and a poster bitmap.
 */
public class ModelStorage {
    private static final ModelStorage INSTANCE = new ModelStorage();

    private final List<HyperEditData> hyperEditData = new ArrayList<>();
    private Bitmap bitmap;

    public static ModelStorage getInstance() {
        return INSTANCE;
    }

    /** The article draft, which the editor fills and the preview and publish screens read. */
    public List<HyperEditData> getHyperEditData() {
        return hyperEditData;
    }

    /** The poster that a share board drew, which the poster page shows. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
