/*
 * Fixed endpoint strings under one host, independent of the runtime prefixes in BaseCloudApi, plus
 * a JSON base model for request objects.
 */
package com.fennora.um.http;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public interface ApiService {
    String BASE_URL = "https://api.sample-host.example:8888/";

    String APPINFO_PATH = BASE_URL + "uv1/open/u/appInfo/";
    String FRIENDS_PATH = BASE_URL + "uv1/open/u/friends/";
    String TEAM_PATH = BASE_URL + "uv1/open/u/team/";
    String FANS_PATH = BASE_URL + "uv1/open/u/fans/";
    String G_PATH = BASE_URL + "uv1/open/c/g/";

    class BaseModel {

        /**
         * Serializes the argument, not this object, with a fresh Gson built on each call; the
         * IDENTITY policy keeps JSON keys equal to the Java field names.
         */
        public String toJson(Object o) {
            return new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .create()
                    .toJson(o);
        }
    }

    class RequestModel<T> extends BaseModel {

    }
}
