/* Stand-in for the Tencent cloud upload SDK (a photo upload task), which is not served. UploadManager sends it. */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class PhotoUploadTask implements ITask {

    private final String filePath;
    private final IUploadTaskListener listener;
    private String bucket = "";
    private String fileId = "";
    private String auth = "";

    public PhotoUploadTask(String filePath, IUploadTaskListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /** The file's id on the server; the file is stored and served back under it. */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /** The upload signature the app got from its server. */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getFilePath() {
        return filePath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFileId() {
        return fileId;
    }

    public String getAuth() {
        return auth;
    }
}
