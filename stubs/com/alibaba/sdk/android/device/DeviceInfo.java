/*
 * Stand-in for the device id of Alibaba's SDK (com.alibaba.sdk.android.device), which is not
 * served: one random id for the process.
 */
package com.alibaba.sdk.android.device;

import java.util.UUID;

public class DeviceInfo {
    public static String deviceId = UUID.randomUUID().toString();
}
