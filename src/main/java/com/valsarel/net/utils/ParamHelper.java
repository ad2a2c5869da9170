/*
 * Collects request parameters in a map first taken from GHelper's base parameters. Each method
 * fills the map on first use. signParam adds a "sign" entry that GHelper computes over the map at
 * that moment, so it has to come after every put.
 */
package com.valsarel.net.utils;

import java.util.Map;

public class ParamHelper {
    Map<String, String> param;

    public Map<String, String> getParam() {
        if (param == null) {
            param = GHelper.getInstance().getBaseParams();
        }
        return param;
    }

    public ParamHelper put(String key, String value) {
        if (param == null) {
            param = GHelper.getInstance().getBaseParams();
        }
        param.put(key, value);
        return this;
    }

    public Map<String, String> signParam() {
        if (param == null) {
            param = GHelper.getInstance().getBaseParams();
        }
        // The signature is computed before "sign" is added, so on the first call it covers only
        // the other entries.
        String sig = GHelper.getInstance().getSign(param);
        param.put("sign", sig);
        return param;
    }
}
