// Stands in for the maker's library (znzlibray): callback of a request made through BaseModel.
package com.znz.compass.znzlibray.network.znzhttp;

import com.alibaba.fastjson.JSONObject;

public class ZnzHttpListener {
    public void onSuccess(JSONObject responseOriginal) {
    }

    public void onFail(String error) {
    }
}
