package com.beltera.mcs.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import util.AgentHooks;

/**
 * The message about a shared user of a card, as the messages screen passes it.
 */
public class SharedUserAction extends BaseActivity {

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shared_user_action, null);
        setContentView2(view);
        setupTitleBarWithOptions(true, false, false, getString(R.string.app_message_titleMessage_text));
        // The detail is read under the name MessagesActivity writes it
        ((TextView) view.findViewById(R.id.text_shared_user_detail))
                .setText(getIntent().getStringExtra(XorStringDecoder.decode("", 1025)));
        AgentHooks.setTracedClickListener(view.findViewById(R.id.ok_btn), v -> finish());
    }
}
