/*
 * Contract for one kind of list row: create a holder of type T for a view type, then fill it from
 * a position's JSONObject.
 */
package com.valsarel.net.ui.rvlist;

import android.view.ViewGroup;

import org.json.JSONObject;

public interface ItemRecycle<T>{
    void onBindViewHolder(T holder, int position, JSONObject data);
    T onCreateViewHolder(ViewGroup parent, int viewType);
}
