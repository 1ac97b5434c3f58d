// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMGroup: a group with its members and text messages.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId, name;
    final Set<String> members = new LinkedHashSet<>();
    private final List<String> messages = new ArrayList<>();

    EMGroup(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return name;
    }

    /** The messages as "sender：text", oldest first. */
    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void sendMessage(String sender, String text) {
        messages.add(sender + "：" + text);
    }
}
