/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a chat screen: the title bar with the customization's
 * buttons, and the message fragment (fragment(), which a subclass may give its own) started with the screen's
 * Extras. */
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

public abstract class BaseMessageActivity extends AppCompatActivity {
    private static final int[] BUTTON_IDS = {R.id.nim_title_button_0, R.id.nim_title_button_1, R.id.nim_title_button_2};

    protected String sessionId;
    protected SessionCustomization customization;
    protected MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(Extras.EXTRA_ACCOUNT);
        customization = (SessionCustomization) getIntent().getSerializableExtra(Extras.EXTRA_CUSTOMIZATION);
        findViewById(R.id.nim_title_back).setOnClickListener(v -> onBackPressed());
        if (customization != null && customization.buttons != null) {
            LinearLayout buttons = findViewById(R.id.nim_title_buttons);
            for (int i = 0; i < customization.buttons.size(); i++) {
                final SessionCustomization.OptionsButton button = customization.buttons.get(i);
                ImageView view = new ImageView(this);
                if (i < BUTTON_IDS.length) {
                    view.setId(BUTTON_IDS[i]);
                }
                view.setImageResource(button.iconId);
                view.setPadding(16, 8, 16, 8);
                view.setOnClickListener(v -> button.onClick(BaseMessageActivity.this, v, sessionId));
                buttons.addView(view);
            }
        }
        messageFragment = fragment();
        if (messageFragment.getArguments() == null) {
            messageFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fragment_container, messageFragment).commit();
    }

    /** The message fragment this screen shows. */
    protected MessageFragment fragment() {
        // This stub falls back to a plain MessageFragment, whereas the UI kit declares fragment()
        // abstract, so each chat screen must supply its own.
        return new MessageFragment();
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.nim_title_text)).setText(title);
    }

    /** A line under the title (hidden when empty). */
    protected void setSubTitleText(String text) {
        TextView sub = findViewById(R.id.nim_title_sub);
        sub.setText(text);
        sub.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A tip line above the messages (hidden when empty). */
    protected void showTip(String tip) {
        TextView view = findViewById(R.id.nim_message_tip);
        view.setText(tip);
        view.setVisibility(tip == null || tip.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
        messageFragment.onActivityResult(requestCode, resultCode, data);
    }
}
