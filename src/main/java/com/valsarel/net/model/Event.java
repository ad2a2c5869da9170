package com.valsarel.net.model;

import org.json.JSONObject;

/**
 * 消息总线中传递的消息
 *
 * <pre>
 *      属性 from  消息来源
 *      属性 to    消息去向
 *      属性 how   消息如何使用
 *      属性 data  附带的参数
 * </pre>
 */

public class Event {
    /**
     * Each setter turns null into "" or an empty object. Receivers can then compare fields and
     * switch on how without null checks.
     */
    public String from = "";
    public String to = "";


    public String how = "";


    public JSONObject data = new JSONObject();

    public Event setFrom(String from) {
        this.from = from == null ? "" : from;
        return this;
    }

    public Event setTo(String to) {
        this.to = to == null ? "" : to;
        return this;
    }


    public Event setHow(String how) {
        this.how = how == null ? "" : how;
        return this;
    }


    public Event setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
        return this;
    }
}
