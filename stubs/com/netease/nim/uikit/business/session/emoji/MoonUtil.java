/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): puts a message text into a view. The kit draws no
 * emoji pictures here, so the text is shown as written. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        textView.setText(value);
    }
}
