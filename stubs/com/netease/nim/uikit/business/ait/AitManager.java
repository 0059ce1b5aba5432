/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): puts "@name " for a team member into the text box of
 * the open team chat. */
package com.netease.nim.uikit.business.ait;

import android.widget.EditText;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class AitManager {
    private EditText input;

    /** The text box of the chat in front (null when none is). */
    public void setInput(EditText input) {
        this.input = input;
    }

    public void aitTeamMember(TeamMember member) {
        if (input == null || member == null) {
            return;
        }
        String ait = "@" + TeamHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount()) + " ";
        int start = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(start, ait);
        input.requestFocus();
    }
}
