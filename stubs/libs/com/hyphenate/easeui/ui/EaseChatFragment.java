// Stand-in for the customised EaseUI chat screen (com.hyphenate.easeui.ui.EaseChatFragment). Arguments: userId (the
// group id), chatType, user_name, head, topic. It shows the topic and the group's messages (android.R.id.list), sends
// the typed text (android.R.id.edit, android.R.id.button1 发送), and offers 签到 (button2) and 详情 (button3), which send
// the broadcasts "sign_information" and "go_to_detail_venue" (extra type = the action) that ChatActivity listens for.
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

/**
 * Builds its screen in code and keeps the chat only in the in-memory EMGroup. Sending appends the
 * text and redraws the list. This stub has no message listener, whereas EaseUI's fragment listens
 * for incoming messages, so text that others send appears only when show() runs again, when the
 * view is created or after a send.
 */
public class EaseChatFragment extends Fragment {
    private LinearLayout list;
    private EMGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        group = EMClient.getInstance().groupManager().getGroup(args.getString("userId"));
        final String me = args.getString("user_name", EMClient.getInstance().getCurrentUser());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(args.getString("topic", ""));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setId(android.R.id.list);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        final EditText text = new EditText(getActivity());
        text.setId(android.R.id.edit);
        text.setHint("输入消息");
        root.addView(text);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.addView(button(android.R.id.button1, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(text.getText())) return;
                group.sendMessage(me, text.getText().toString());
                text.setText("");
                show();
            }
        }));
        bar.addView(button(android.R.id.button2, "签到", broadcast("sign_information")));
        bar.addView(button(android.R.id.button3, "详情", broadcast("go_to_detail_venue")));
        root.addView(bar);
        show();
        return root;
    }

    private Button button(int id, String label, View.OnClickListener l) {
        Button b = new Button(getActivity());
        b.setId(id);
        b.setText(label);
        b.setOnClickListener(l);
        return b;
    }

    private View.OnClickListener broadcast(final String action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().sendBroadcast(new Intent(action).putExtra("type", action));
            }
        };
    }

    private void show() {
        list.removeAllViews();
        for (String m : group.getMessages()) {
            TextView line = new TextView(getActivity());
            line.setText(m);
            line.setPadding(24, 8, 24, 8);
            list.addView(line);
        }
    }
}
