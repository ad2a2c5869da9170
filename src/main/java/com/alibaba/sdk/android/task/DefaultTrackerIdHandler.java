/*
 * Answers calls made through a dynamic proxy: a method named getDefaultUserTrackerId gets the
 * device id held in DeviceInfo, and every other method gets null.
 */
package com.alibaba.sdk.android.task;

import com.alibaba.sdk.android.device.DeviceInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class DefaultTrackerIdHandler implements InvocationHandler {

    final InitTask initTask;

    DefaultTrackerIdHandler(InitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Matching is by name alone, so any overload of that name gets the device id.
        String name = method.getName();
        // 仅处理 getDefaultUserTrackerId 方法，其余的返回null.
        if (name.equals("getDefaultUserTrackerId")) {
            return DeviceInfo.deviceId;
        } else {
            return null;
        }
    }
}
