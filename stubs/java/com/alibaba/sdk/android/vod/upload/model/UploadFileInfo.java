// Stand-in for the Aliyun VOD upload SDK's UploadFileInfo (not served): a file being uploaded (a type in the app's upload callbacks).
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
}
