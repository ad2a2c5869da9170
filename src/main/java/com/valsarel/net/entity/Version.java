/*
 * Holds an update's download address and release notes.
 */
package com.valsarel.net.entity;

public class Version {
    public String url = "";// [版本服务器地址]
    public String message = "";// [更新说明]
}
