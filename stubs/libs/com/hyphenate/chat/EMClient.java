// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient: the IM service is kept in this process's memory.
// Accounts are created and signed in (passwords are not compared: the app creates accounts with one text and signs in
// with another, both kept as written); groups and their messages live in groupManager().
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.Set;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final Set<String> accounts = new HashSet<>();
    private final EMGroupManager groups = new EMGroupManager(this);
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Fails with 203 when the account exists already, as the service does. */
    public synchronized void createAccount(String name, String password) throws HyphenateException {
        if (name == null || name.isEmpty()) throw new HyphenateException(205, "USER_ILLEGAL_ARGUMENT");
        if (!accounts.add(name)) throw new HyphenateException(203, "USER_ALREADY_EXIST");
    }

    /** Signs in a created account; an unknown one answers onError 204. */
    public void login(String name, String password, EMCallBack callBack) {
        synchronized (this) {
            if (!accounts.contains(name)) {
                callBack.onError(204, "USER_NOT_FOUND");
                return;
            }
            currentUser = name;
        }
        callBack.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groups;
    }
}
