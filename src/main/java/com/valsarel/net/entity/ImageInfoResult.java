/*
 * Carries an image's width and height as strings, empty by default.
 */
package com.valsarel.net.entity;

public class ImageInfoResult {
    public String width="";
    public String height="";
}
