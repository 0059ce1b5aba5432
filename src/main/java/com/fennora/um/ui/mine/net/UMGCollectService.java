/*
 * Request bodies for the collection and emoji endpoints: each nested model carries public fields
 * and overrides toString to return toJson(this), so callers post model.toString() as the JSON
 * body. The models hold no logic beyond that serialization.
 */
package com.fennora.um.ui.mine.net;

import com.fennora.um.http.ApiService;

/**
 * 收藏和表情接口的请求体
 */
public interface UMGCollectService extends ApiService {

    class AddShouCangModel extends BaseModel {
        public String collection;
        public String name;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class DeleteShouCangModel extends BaseModel {
        /**
         * Holds the entries to delete as one string, not as a list.
         */
        public String nvdList;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class GetShouCangDataModel extends BaseModel {
        /**
         * The paging fields are plain ints, so an unset page number or size is sent as 0.
         */
        public int pageNo;
        public int pageSize;
        public String keyword;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class AddBiaoQingModel extends BaseModel {
        public String url;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class DeleteBiaoQingModel extends BaseModel {
        public String nvdList;

        @Override
        public String toString() {
            return toJson(this);
        }
    }

    class BiaoqingDataModel extends BaseModel {
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return toJson(this);
        }
    }
}
