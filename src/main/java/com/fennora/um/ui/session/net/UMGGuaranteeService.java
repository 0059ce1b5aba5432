/*
 * Lists the guarantee endpoints as URL constants and gives one request body per call, each
 * serialized by toString through toJson. CreateSellModel is the only body without an orderNo. The
 * pay, confirm, detail and appeal bodies each name an order by that String.
 */
package com.fennora.um.ui.session.net;

import com.fennora.um.http.ApiService;

/**
 * @Description 保证
 */
public interface UMGGuaranteeService extends ApiService {

    /**
     * 创建交易
     */
    String createSellUrl = "https://gateway.example:8888//uv1/open/c/g/createSell";
    /**
     * 获取保证金额配置
     */
    String getGuaranteeConfigUrl = "https://gateway.example:8888//uv1/open/c/g/getGuaranteeConfig";
    /**
     * 获取订单信息
     */
    String getOrderDetailsUrl = "https://gateway.example:8888//uv1/open/c/g/getOrderDetails";
    /**
     * 买家支付订单
     */
    String buyerPayOrderUrl = "https://gateway.example:8888//uv1/open/c/g/buyerPayOrder";
    /**
     * 确认收款
     */
    String confirmReceiptUrl = "https://gateway.example:8888//uv1/open/c/g/confirmReceipt";
    /**
     * 查询交易
     */
    String queryGuaranteePageUrl = "https://gateway.example:8888//uv1/open/c/g/queryGuaranteePage";
    /**
     * 创建申诉
     */
    String createAppealOrderUrl = "https://gateway.example:8888//uv1/open/c/g/createAppealOrder";
    /**
     * 投诉详情
     */
    String appealOrderDetailUrl = "https://gateway.example:8888//uv1/open/c/g/appealOrderDetail";
    /**
     * 查询所有申诉原因
     */
    String getAllAppealReasonUrl = "https://gateway.example:8888//uv1/open/c/g/getAllAppealReason";

    /**
     * 申诉详情
     */
    class AppealOrderDetailModel extends BaseModel{
        public String orderNo;
        /**
         * isSeeBuyer is a primitive boolean, so it is false unless set.
         */
        public boolean isSeeBuyer;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 创建申诉
     */
    class CreateAppealOrderModel extends BaseModel{
        public String orderNo;
        /**
         * reasonId is an int that is 0 if unassigned; content and images are plain Strings, null
         * until set.
         */
        public int reasonId;
        public String content;
        public String images;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 查询交易
     */
    class QueryGuaranteePageModel extends BaseModel{
        public int pageNo;
        public int pageSize;
        /**
         * listStatus sits beside the paging pair and, like them, is 0 when not set.
         */
        public int listStatus;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 确认收款
     */
    class ConfirmReceiptModel extends BaseModel{
        public String orderNo;
        /**
         * Pairs the order with payPwd, the same field CreateSellModel carries.
         */
        public String payPwd;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 买家支付订单
     */
    class BuyerPayOrderModel extends BaseModel{
        /**
         * Carries only orderNo, as GetOrderDetailsModel does, so the two bodies have the same
         * fields.
         */
        public String orderNo;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 获取订单信息
     */
    class GetOrderDetailsModel extends BaseModel{
        public String orderNo;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 创建交易
     */
    class CreateSellModel extends BaseModel{
        public String toOpenId;
        /**
         * price is a double with no unit or scale fixed here; toOpenId names the other party
         * rather than an order.
         */
        public double price;
        public String payPwd;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }
}
