/*
 * Plain data holder for one banner entry; every field is a string that starts empty rather than
 * null.
 */
package com.valsarel.net.entity;

public class MainBanner {
	 public String blogid="";
     public String title="";
	 public String banner="";
     public String cover="";
     public String tag="";
     public String addtime="";
     public String updatetime="";
     public String status="";
     public String displayorder="";
     public String pidnum="";
     public String reply="";
}
