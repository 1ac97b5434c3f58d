// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMGroupManager: chat groups kept in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle { EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Needs a signed-in user, who owns the new group. */
    public synchronized EMGroup createGroup(String name, String desc, String[] members, String reason, EMGroupOptions options)
            throws HyphenateException {
        String owner = client.getCurrentUser();
        if (owner == null) throw new HyphenateException(201, "USER_NOT_LOGIN");
        EMGroup group = new EMGroup(String.valueOf(100000 + groups.size() + 1), name);
        group.members.add(owner);
        for (String m : members) group.members.add(m);
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** Joins the signed-in user; a group made on another device (the stand-in backend's seed) is taken as existing. */
    public synchronized void joinGroup(String groupId) throws HyphenateException {
        if (client.getCurrentUser() == null) throw new HyphenateException(201, "USER_NOT_LOGIN");
        getGroup(groupId).members.add(client.getCurrentUser());
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) groups.put(groupId, group = new EMGroup(groupId, groupId));
        return group;
    }
}
