/* Stand-in for the Tencent cloud upload SDK (upload listener), which is not served. Callbacks come on the upload thread. */
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {
    void onUploadSucceed(FileInfo result);

    void onUploadFailed(int errorCode, String errorMsg);

    void onUploadProgress(long totalSize, long sentSize);

    void onUploadStateChange(ITask.TaskState state);
}
