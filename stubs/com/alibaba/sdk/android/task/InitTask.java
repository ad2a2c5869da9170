/*
 * Stand-in for the start-up task of Alibaba's Baichuan SDK (com.alibaba.sdk.android.task), which
 * is not served. DefaultTrackerIdHandler only keeps a reference to the task that made it; nothing
 * of the task is called, so it holds nothing.
 */
package com.alibaba.sdk.android.task;

class InitTask {
}
