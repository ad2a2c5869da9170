/*
 * Turns a small HTML subset into an Android Spanned. fromHtml finds tags with one regex, copies
 * the text between them into a SpannableStringBuilder, and records each tag with the builder
 * offsets it covers. Opening tags go on a stack, and a closing tag takes its start offset and raw
 * text from the nearest open tag with the same name. After the scan, handleTag runs over the
 * recorded tags from last to first. It inserts newlines for br and sets color,
 * underline-plus-click and bold spans at closing font, a, b and strong tags.
 */
package com.valsarel.net.utils.html;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import com.valsarel.net.utils.UIHelper;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标签样式支持：a,b(strong),font（颜色）,br
 */
public class XHtml {

	static short elementFlag;
	static boolean hasText;
	static String txt;
	
	public static Spanned fromHtml(String source) {
		if(source == null){
			source = "";
		}
		// 预编译所需正则表达式
		LinkedList<Tag> tagsStack = new LinkedList<Tag>();
		LinkedList<Tag> tags = new LinkedList<Tag>();
		// 标签
		String element = "\\\\*<[^<]*/?[^<]*>";
		Pattern e = Pattern.compile(element);
		//自闭合标签
		String selfClosingElement = "\\\\*<[^<]+/>";
		Pattern sce = Pattern.compile(selfClosingElement);
		// 通用标签
		String normalElement = "\\\\*</?[^<]+>";
		Pattern ne = Pattern.compile(normalElement);
		// 开始标签正则
		String normalStartTag = "\\\\*<[^<]+>";
		Pattern nst = Pattern.compile(normalStartTag);
		// 结束标签正则
		String normalEndTag = "\\\\*</[^<]+>";
		Pattern net = Pattern.compile(normalEndTag);
		// Matches a run of backslashes directly before '<', and the last run found in the tag
		// decides. Its length counts the '<', so an even length means an odd number of
		// backslashes: "\<b>" has length 2 and the tag is skipped. Because end does not move, the
		// skipped tag is later copied as plain text along with its backslash. With an even number
		// of backslashes the tag is parsed, and the backslashes are dropped from the output.
		String escapeHtml = "\\\\+<";
		Pattern escapePattern = Pattern.compile(escapeHtml);

		SpannableStringBuilder sb = new SpannableStringBuilder();
		Matcher m = e.matcher(source);
		int start = 0;
		int end = 0;
		String currentString = null;
		boolean isTag = false;
		while (m.find()) {
			isTag = true;
			String tag = m.group();
			Matcher escapeMatcher = escapePattern.matcher(tag);
			boolean isEscape = false;
			String escapeTag = null;
			while(escapeMatcher.find()){
				isEscape = true;
				escapeTag = escapeMatcher.group();
			}
			if(isEscape){
				int length = escapeTag.length();
				if(length%2 == 0){
					//标签被转义，不处理
					continue;
				}
			}
			Matcher mcs = sce.matcher(tag);
			Matcher mns = ne.matcher(tag);
			// Checked before the start-tag pattern, which would also match "<br/>". Self-closing
			// tags get an empty range at the current builder length and never enter the stack.
			if (mcs.find()) {
				// 自闭合标签
				Tag tagBean = new Tag(tag);
				start = m.start();
				if (start > end) {
					currentString = source.substring(end, start);
					sb.append(currentString);
				}
				tagBean.setTxtS(sb.length());
				tagBean.setTxtE(sb.length());
				tags.add(tagBean);
				end = m.end();
				continue;
			}
			if (mns.find()) {
				Matcher mst = nst.matcher(tag);
				Matcher met = net.matcher(tag);
				if (met.matches()) {
					// 结束标签
					start = m.start();
					if (start > end) {
						currentString = source.substring(end, start);
						sb.append(currentString);
					}
					Tag tagBean = new Tag(tag);
					tagBean.setTxtE(sb.length());
					// The stack is searched from the top, so nested tags of the same name pair
					// innermost first. The matched tag is removed and lends its start offset and
					// raw text, which lets a closing font or a tag read the color or href. A
					// closing tag with no partner keeps txtS 0 and isDouble false, and is later
					// ignored.
					if (tagsStack.size() > 0) {
						for(int i=tagsStack.size()-1;i>=0;i--){
							Tag temp = tagsStack.get(i);
							if(tagBean.getName().equals(temp.getName())){
								tagBean.setTxtS(temp.getTxtS());
								tagBean.setAttributes(temp.getAttributes());
								temp.setDouble(true);
								temp.setTxtE(tagBean.getTxtE());
								tagBean.setDouble(true);
								tagsStack.remove(i);
								break;
							}
						}
					}	
					tags.add(tagBean);
					end = m.end();
				} else if (mst.matches()) {
					// 一般开始标签,应该不会匹配到&gt类似这样的标签
					start = m.start();
					if (start > end) {
						currentString = source.substring(end, start);
						sb.append(currentString);
					}
					Tag tagBean = new Tag(tag);
					tagBean.setTxtS(sb.length());
					// The same object sits on the stack and in the list, so pairing later sets its
					// txtE and isDouble in the list too.
					tagsStack.add(tagBean);
					tags.add(tagBean);
					end = m.end();
				}
			}

		}
		int len = tags.size();
		// isTag is true once any tag-like text matched, even if it was escaped; the text after the
		// last parsed tag is then appended. With no match at all, the source is copied whole.
		if (isTag) {
			if (source.length() > end) {
				currentString = source.substring(end);
				sb.append(currentString);
			}
			// Walking from last to first means a br newline is inserted only after every later
			// offset has been used. The builder moves spans already set past the insertion point,
			// so each stored offset still refers to unshifted text when it is read.
			for (int h = len - 1; h >= 0; h--) {
				Tag tag = tags.get(h);
				handleTag(tag, sb);
			}
			tags.clear();
		} else {
			sb.append(source);
		}
		return sb;
	}

	/**
	 * Opening tags only act for br, inserting a newline at their offset; "<br>" and "<br/>" both
	 * count as opening. Styles are set at closing tags, which carry the paired range and the
	 * opening tag's attributes.
	 */
	private static void handleTag(final Tag tag, SpannableStringBuilder sb) {
		if (tag.isStart()) {
			Log.d("tag:", tag.getName());
			switch (tag.getName()) {
			// 处理换行符
			case "br":
				sb.insert(tag.getTxtS(), "\n");
			default:
				break;
			}
		} else {
			switch (tag.getName()) {
			case "font":// 针对于font标签，解析Color属性
				// Skips reversed ranges and unpaired tags.
				if(tag.getTxtS()>tag.getTxtE()){
					return;//无效区间
				}
				if(!tag.isDouble()){
					return;//单标签不进行处理
				}
				if(tag.hasAttributeColor()){
					sb.setSpan(new ForegroundColorSpan(tag.getAttributeColor()),
							tag.getTxtS(), tag.getTxtE(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				break;
			case "a":// 超链接处理
				if(tag.getTxtS()>tag.getTxtE()){
					return;//无效URL
				}
				if(!tag.isDouble()){
					return;//单标签不进行处理
				}
				sb.setSpan(new UnderlineSpan(), tag.getTxtS(), tag.getTxtE(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The href is read from the copied attributes at click time, and any exception
				// from opening it is printed instead of thrown.
				sb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						try {
							UIHelper.showUI(tag.getAttributeUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, tag.getTxtS(), tag.getTxtE(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				break;
			// strong and b share the same bold span.
			case "strong":// 加粗
			case "b":// 加粗
				if(tag.getTxtS()>tag.getTxtE()){
					return;//无效区间
				}
				if(!tag.isDouble()){
					return;//单标签不进行处理
				}
				sb.setSpan(new StyleSpan(Typeface.BOLD),
						tag.getTxtS(), tag.getTxtE(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			default:
				break;
			}
		}
	}
	
}
