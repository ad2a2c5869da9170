/*
 * Plain data holder for one collected entry: a numeric type and blog id, string fields that start
 * empty, and a linked product info object that stays null until assigned.
 */
package com.valsarel.net.entity;

import com.valsarel.net.entity.article.ProductInfo;

public class CollectItem {
	public int type=0;
	public String feature="";
		
    public String pid="";
	
	public int blogid=0;
	public String title="";
	public String cover="";
	public String banner="";
    public String addtime="";
    public String updatetime="";
    public String pidnum="";
    public String displayorder="";
    public String praise="";
    public String reply="";
    public String stow="";
    public String author="";
    public String uid="";
    public String issync="";
	public ProductInfo productinfo;
}
