// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage: only its chat types are used.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType { Chat, GroupChat, ChatRoom }
}
