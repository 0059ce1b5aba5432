/*
 * Endpoint address constants and request-body models for the main screen's calls. Each model's
 * toString returns what toJson builds from the whole instance, so a caller can pass
 * model.toString() directly as a string body.
 */
package com.fennora.um.ui.main.net;

import com.fennora.um.http.ApiService;

public interface MainService extends ApiService {



    /**
     * Request body whose only own field is platform.
     */
    class NewVersionModel extends BaseModel {
        public int platform;

        @Override
        public String toString() {
            return toJson(this);
        }
    }
    /**
     * Interface fields are implicitly public static final, so these addresses are shared
     * constants.
     */
    String detailUrl="https://api.backend.example:8888/uv1/open/u/appInfo/detail";
    /**
     * Request body carrying nvd; GetAnnouncementDetailModel below has the same shape.
     */
    class  DetailModel extends BaseModel{
        public int nvd;
        @Override
        public String toString() {
            return toJson(this);
        }
    }
    String getAnnouncementDetailUrl="https://api.backend.example:8888//uv1/open/u/announcement/detail";
    class GetAnnouncementDetailModel extends BaseModel{
        public int nvd;
        @Override
        public String toString() {
            return toJson(this);
        }
    }
    String gunDongDetailUrl="https://api.backend.example:8888//uv1/open/u/announcement/gunDongDetail";
    String getWenTiDataUrl="https://api.backend.example:8888/uv1/open/u/appInfo/getWenTiData";
    String newVersionUrl = "https://api.backend.example:8888/uv1/open/u/appInfo/getAppZuiXinBanBen";
}
