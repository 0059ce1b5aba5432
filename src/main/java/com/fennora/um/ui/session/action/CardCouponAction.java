/*
 * Adds a card-coupon input-panel button. Tapping it opens the exchange-code list screen for this
 * conversation's account, with its flag set true.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.fennora.um.R;
import com.fennora.um.ui.mine.act.LianghaoExechangeCodeListAct;

/**
 * 卡券
 */
public class CardCouponAction extends BaseAction {

    public CardCouponAction() {
        super(R.drawable.um_kaquan, R.string.input_panel_card_coupon);
    }

    @Override
    public void onClick() {
        LianghaoExechangeCodeListAct.actionStart(getActivity(), true, getAccount());
    }
}
