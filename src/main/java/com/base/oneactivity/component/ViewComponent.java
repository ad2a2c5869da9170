/*
 * Pairs a view with a JSON data object and a table of named handlers. run applies an action to the
 * view and its data at once. register stores a handler under a status string, and trigger later
 * calls that handler with the stored data and a per-call parameter. Each of these methods returns
 * the same component, so calls can be chained.
 */
package com.base.oneactivity.component;

import android.view.View;

import com.base.oneactivity.handler.ActionHandler;
import com.base.oneactivity.handler.ParamActionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ViewComponent {

    private JSONObject data;
    private View view;
    /**
     * Keyed by status string; registering the same status again replaces the earlier handler.
     */
    private Map<String, ComponentParamAction> handlers = new HashMap<>();

    public JSONObject getData() {
        return data;
    }

    public View getView() {
        return view;
    }

    public ViewComponent(ViewData viewData) {
        this(viewData.getView(), viewData.getData());
    }

    public ViewComponent(View view, JSONObject data) {
        // A null argument becomes an empty object, so actions and handlers never receive null
        // component data.
        this.data = data == null ? new JSONObject() : data;
        this.view = view;
    }

    /**
     * 以当前数据执行动作
     * @param action 要执行的动作，为null时不做任何事
     */
    public ViewComponent run(ComponentAction action) {
        if (action == null) return this;
        action.action(this, data);
        return this;
    }

    /**
     * 触发注册的事件
     * @param status 事件状态
     * @param data 传给事件的数据，为null时使用空对象
     */
    public ViewComponent trigger(String status, JSONObject data) {
        // A status with no registered handler is ignored without error.
        ComponentParamAction action = handlers.get(status);
        if (action != null) {
            action.action(this, this.data, data == null ? new JSONObject() : data);
        }
        return this;
    }

    /**
     * 注册状态
     * @param action 状态对应的动作，为null时不注册
     */
    public ViewComponent register(String status, ComponentParamAction action) {
        if (action == null) return this;

        handlers.put(status, action);
        return this;
    }

    /**
     * 注销状态
     * @param status 要注销的状态
     */
    public ViewComponent unregister(String status) {
        if (handlers.containsKey(status)) {
            handlers.remove(status);
        }
        return this;
    }

    /**
     * 取得View
     * @param res View的id
     * @return 找到的View
     */
    public <T extends View> T findView(int res) {
        // The cast is unchecked. A requested type that does not match the found view fails with
        // ClassCastException where the result is assigned, and an unknown id yields null.
        return (T) view.findViewById(res);
    }

    /**
     * 作用于组件及其数据的动作
     */
    public interface ComponentAction extends ActionHandler<ViewComponent, JSONObject> {
    }

    /**
     * 带参数的动作
     */
    public interface ComponentParamAction extends ParamActionHandler<ViewComponent, JSONObject, JSONObject> {
    }
}
