package com.lanvitor.apps.roadc.bean;

import com.google.gson.Gson;

/**
 * The answer of attentionLikeNews: is_like 1 when the article is liked now. The article pages read
 * it from toString(), which gives the answer's JSON.
 */
public class LikeArticleBean {

    private int is_like;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
