/*
 * Wraps a list of Banner entries under AnyPref's list annotation; the list starts empty rather
 * than null.
 */
package com.valsarel.net.entity.local;

import java.util.ArrayList;

import net.nashlegend.anypref.annotations.PrefArrayList;

// 本地保存的首页Banner数据
public class LocalSPMainBanner {
    @PrefArrayList
    public ArrayList<Banner> banners = new ArrayList<Banner>();
}
