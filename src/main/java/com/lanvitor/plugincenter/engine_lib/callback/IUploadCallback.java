package com.lanvitor.plugincenter.engine_lib.callback;

import java.util.List;

/**
 * The end of a multi-file upload: every file's url, or why not all of them went up.
 */
public interface IUploadCallback {
    void onUploadSuccess(List<String> urls);

    void onUploadFailed(String code, String msg);
}
