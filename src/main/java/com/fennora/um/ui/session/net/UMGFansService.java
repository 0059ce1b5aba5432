/*
 * Declares the address of the laHeiOrHuiFu endpoint and its request body, which holds an openId
 * and a block flag; its toString returns the inherited toJson form.
 */
package com.fennora.um.ui.session.net;

import com.fennora.um.http.ApiService;

public interface UMGFansService extends ApiService {
    String laHeiOrHuiFuUrl = "https://gateway.example:8888/uv1/open/u/friends/laHeiOrHuiFu";
    /**
     * 拉黑或者恢复的实体
     */
    class LaHeiOrHuiFuModel extends BaseModel {
        public String openId;
        public boolean block;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }
}
