/*
 * Holds one serializable city: an id and a name, both starting empty.
 */
package com.valsarel.net.entity;

import java.io.Serializable;

public class Cities implements Serializable {
    public String id="";
    public String CityName;
    public Cities(){
        CityName="";
    }
}
