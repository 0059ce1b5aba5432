/*
 * Adds a transfer input-panel button that opens the transfer screen for the current conversation's
 * account, with no session-type check.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.fennora.um.R;
import com.fennora.um.ui.message.act.UMGTransferAct;

/**
 * 选择转账人
 */

public class TransferAction extends BaseAction {

    public TransferAction() {
        super(R.drawable.um_zhuanzhang, R.string.input_panel_transfer);
        setType(200);
    }

    @Override
    public void onClick() {
        UMGTransferAct.actionStart(getActivity(), getAccount());
    }
}
