/*
 * Holds one province with its list of cities, and lazily computes and caches a pinyin-derived key
 * for the province name.
 */
package com.valsarel.net.entity;

import com.valsarel.net.common.utils.PinyinUtils;

import java.io.Serializable;
import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Area implements Serializable {
    public String id="";
    public String ProvinceName;
    public ArrayList<Cities> cities;
    private String firstLetter="";
    public String getFirstLetter(){
        // An empty value means the key is not computed yet; if the conversion throws, it stays
        // empty and the next call tries again.
        if(firstLetter.isEmpty()){
            try {
                firstLetter=""+ PinyinUtils.getPinyinOfHanyu(ProvinceName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }

        return firstLetter;
    };

}
