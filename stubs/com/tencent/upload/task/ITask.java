/* Stand-in for the Tencent cloud upload SDK (an upload task and its states), which is not served. */
package com.tencent.upload.task;

public interface ITask {

    enum TaskState {
        WAITING, SENDING, SUCCEED, FAILED, CANCEL
    }
}
