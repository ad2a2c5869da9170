/*
 * Holds one tag found by XHtml. The string constructor takes the text from '<' up to the first
 * space, or up to the first '>' when there is no space, as the lowercase name. It strips a leading
 * '/' to mark a closing tag and keeps the whole raw tag as attributes. The color and href helpers
 * search that raw text with regexes. The parser fills txtS and txtE with the builder offsets the
 * tag covers, and sets isDouble once an opening and a closing tag are paired.
 */
package com.valsarel.net.utils.html;

import android.graphics.Color;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tag {
	
	/**
	 * 标签名称
	 */
	private String name;
	
	/**
	 * 标签属性
	 */
	private  String attributes;

	/**
	 * 是否是闭合标签
	 */
	private boolean isDouble;
	/**
	 * Offsets in the output builder where the tag's text starts and ends; a self-closing tag gets
	 * the same value for both.
	 */
	private int txtS;
	private int txtE;	
	/**
	 * 是否是开始标签
	 */
	private boolean isStart;
	
	
	public Tag(String name,String attributes){
		this.name = name;
		this.attributes = attributes;
	}
	
	public Tag(String currentString){
		int s = currentString.indexOf("<");
		int c = currentString.indexOf(" ");
		// With no space the name runs to '>', so "<b>" gives "b" and "</font>" gives "/font". If
		// neither a space nor a '>' follows '<', c is -1 and the name stays empty.
		if(c==-1){
			c= currentString.indexOf(">");
		}
		if(c>s){
			name = currentString.substring(s+1, c);
			if(name.startsWith("/")){
				isStart = false;
				name = name.replaceFirst("/", "");
			}else{
				// A self-closing tag without a space, such as "<br/>", yields "br/" above; the
				// trailing slash is cut so the name is "br", and the tag is still marked as
				// opening.
				if(currentString.endsWith("/>") && name.endsWith("/")){
					name = name.substring(0, name.length()-1);
					name = name.trim();
				}
				isStart = true;
			}
		}else{
			name = "";
		}
		name = name.toLowerCase();
		attributes = currentString;
	}
	
	public String getName() {
		return name;
	}
	

	@Override
	public String toString() {
		return "name:"+name+",attributes:"+attributes;
	}
	
	
    public int getAttributeColor(){
    	// Needs whitespace before "color", at most one whitespace on each side of '=', and a
    	// quoted '#' with six characters from the class 0-9 and a-f. Because the text is
    	// lowercased, "#FF0000" also matches and gives 0xFFFF0000. Returns 0 when nothing matches.
    	String re = "[\\s ]color[\\s ]?=[\\s ]?[\"']#[0-9 a-f]{6}[\"']";
    	Pattern p = Pattern.compile(re);
    	Matcher m = p.matcher(attributes.toLowerCase());
    	if (m.find()) {
    		String href = m.group();
    		Pattern p1 = Pattern.compile("#[0-9 a-f]{6}");
    		Matcher m1 = p1.matcher(href);
    		if(m1.find()){
    			href = m1.group();
    			return Color.parseColor(href);
    		}
		}
    	return 0;
    }
    
	public boolean hasAttributeColor(){
		String re = "[\\s ]color[\\s ]?=[\\s ]?[\"']#[0-9 a-f]{6}[\"']";
    	Pattern p = Pattern.compile(re);
    	Matcher m = p.matcher(attributes.toLowerCase());
    	while (m.find()) {
    		return true;
		}
    	return false;
    }
    
    /**
     * 获取当前标签中超链接地址
     */
    public String getAttributeUrl(){
    	// The value may not contain whitespace. The attribute name is matched ignoring case,
    	// and the returned URL keeps its original case.
    	String re = "[\\s ]href[\\s ]?=[\\s ]?[\"'][^\\s]+[\"']";
    	Pattern p = Pattern.compile(re, Pattern.CASE_INSENSITIVE);
    	Matcher m = p.matcher(attributes);
    	if (m.find()) {
    		String href = m.group();
    		Pattern p1 = Pattern.compile("[\"'].+[\"']");
    		Matcher m1 = p1.matcher(href);
    		if(m1.find()){
    			href = m1.group();
    			if(href.length()>2){
    				return href.substring(1,href.length()-1);
    			}
    		}
		}
    	return "";
    }

	public int getTxtS() {
		return txtS;
	}

	public void setTxtS(int txtS) {
		this.txtS = txtS;
	}

	public int getTxtE() {
		return txtE;
	}

	public void setTxtE(int txtE) {
		this.txtE = txtE;
	}


	public boolean isDouble() {
		return isDouble;
	}

	public void setDouble(boolean isDouble) {
		this.isDouble = isDouble;
	}

	public boolean isStart() {
		return isStart;
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}
    
    
}
