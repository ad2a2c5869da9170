/*
 * User identity marked with AnyPref's model annotation, holding three string fields.
 */
package com.valsarel.net.entity.user;

import net.nashlegend.anypref.annotations.PrefModel;

@PrefModel
public class User {
    public String uid = "";
    public String username = "";
    public String userInfo = "";
}
