package com.lanvitor.apps.roadc.view.hyper.model;

/**
 * One block of an article body: a text (type 1, content) or an image (type 2, path). The list of
 * blocks is sent to the server as JSON.
 */
public class HyperEditData {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    private int type;
    private String content;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
