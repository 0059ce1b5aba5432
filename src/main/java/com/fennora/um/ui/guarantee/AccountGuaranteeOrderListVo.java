package com.fennora.um.ui.guarantee;

import com.fennora.um.ui.session.net.AccountGuaranteeOrderVo;

/**
 * 担保交易记录的一行: 与交易单详情是同一个数据
 */
public class AccountGuaranteeOrderListVo extends AccountGuaranteeOrderVo {
}
