// Stand-in for the Tencent IM cloud service behind the IM SDK (com.tencent.imsdk): one in-memory
// service for the whole JVM. Not an SDK class: the stand-in's SDK classes answer through it, always on
// the main looper, as the SDK does.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMCloud {
    /** Error codes of this stand-in. */
    public static final int ERR_FILE = 6004, ERR_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMS = 6017, ERR_NO_REQUEST = 6018,
            ERR_NO_USER = 6019, ERR_ALREADY_FRIEND = 6020, ERR_DENIED = 6021;

    /** Each account's own profile, made at its first sign-in. */
    static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** owner -> friend -> the owner's entry for that friend (its remark and groups). */
    static final Map<String, Map<String, TIMUserProfile>> friends = new HashMap<>();
    /** receiver -> identifiers whose friend requests to the receiver are pending. */
    static final Map<String, Set<String>> requests = new HashMap<>();
    /** receiver -> messages not yet delivered to it. */
    static final Map<String, List<TIMMessage>> inbox = new HashMap<>();
    /** Message listeners of this device: they get the signed-in user's messages. */
    static final List<TIMMessageListener> listeners = new ArrayList<>();
    /** Identifier signed in on this device, null when nobody is. */
    static String loginUser;
    static int logLevel;

    private IMCloud() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(int level) {
        logLevel = level;
    }

    /** Signs in any non-empty identifier with a non-empty userSig. */
    public static void login(final String identifier, String userSig, final TIMCallBack cb) {
        // Any non-empty userSig is accepted without being checked, unlike the real service, which
        // rejects an invalid or expired UserSig.
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> cb.onError(ERR_INVALID_PARAMS, "identifier and userSig must not be empty"));
            return;
        }
        post(() -> {
            loginUser = identifier;
            if (!profiles.containsKey(identifier)) {
                profiles.put(identifier, new TIMUserProfile(identifier, "", "", new ArrayList<String>(), TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM));
            }
            if (logLevel >= TIMLogLevel.INFO.getIntLevel()) Log.i("IMCloud", identifier + " signed in");
            TIMUserConfig config = TIMManager.getInstance().config;
            if (config != null && config.connListener != null) config.connListener.onConnected();
            cb.onSuccess();
            flush();
        });
    }

    /** The service's side of a send: msg goes from one account to another, to this device's listeners when the receiver is signed in here. */
    public static void deliver(String from, String to, TIMMessage msg) {
        msg.sender = from;
        List<TIMMessage> box = inbox.get(to);
        if (box == null) inbox.put(to, box = new ArrayList<>());
        box.add(msg);
        post(IMCloud::flush);
    }

    /** Hands the signed-in user's undelivered messages to the listeners, if there are any. */
    static void flush() {
        List<TIMMessage> box = inbox.get(loginUser);
        if (loginUser == null || listeners.isEmpty() || box == null || box.isEmpty()) return;
        List<TIMMessage> msgs = new ArrayList<>(box);
        box.clear();
        for (TIMMessageListener l : new ArrayList<>(listeners)) l.onNewMessages(msgs);
    }

    /** The profiles of those identifiers that have an account; unknown ones are left out. */
    public static void getUsersProfile(final List<String> ids, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        post(() -> {
            if (loginUser == null) {
                cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
                return;
            }
            List<TIMUserProfile> list = new ArrayList<>();
            for (String id : ids) {
                if (profiles.containsKey(id)) list.add(view(friendsOf(loginUser).containsKey(id) ? friendsOf(loginUser).get(id) : profiles.get(id)));
            }
            cb.onSuccess(list);
        });
    }

    /** The signed-in user asks identifier to be friends: one who allows anyone is a friend at once, one who denies all refuses. */
    public static void addFriend(final String identifier, final TIMValueCallBack<TIMFriendResult> cb) {
        post(() -> {
            TIMUserProfile to = profiles.get(identifier);
            if (loginUser == null) cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
            else if (to == null || identifier.equals(loginUser)) cb.onError(ERR_NO_USER, "no such user to add: " + identifier);
            else if (friendsOf(loginUser).containsKey(identifier)) cb.onError(ERR_ALREADY_FRIEND, "already friends");
            else if (to.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) cb.onError(ERR_DENIED, identifier + " accepts no friend requests");
            else {
                if (to.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                    befriend(loginUser, identifier);
                    befriend(identifier, loginUser);
                } else {
                    requestsTo(identifier).add(loginUser);
                }
                cb.onSuccess(new TIMFriendResult());
            }
        });
    }

    /** The signed-in user's pending friend requests: those received, then those sent. */
    public static void getFutureFriends(final TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        post(() -> {
            if (loginUser == null) {
                cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
                return;
            }
            List<TIMFriendFutureItem> list = new ArrayList<>();
            for (String from : requestsTo(loginUser)) list.add(new TIMFriendFutureItem(view(profiles.get(from)), TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE));
            for (Map.Entry<String, Set<String>> e : requests.entrySet()) {
                if (e.getValue().contains(loginUser)) list.add(new TIMFriendFutureItem(view(profiles.get(e.getKey())), TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE));
            }
            cb.onSuccess(list);
        });
    }

    public static void getSelfProfile(final TIMValueCallBack<TIMUserProfile> cb) {
        post(() -> {
            if (loginUser == null) cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
            else cb.onSuccess(view(profiles.get(loginUser)));
        });
    }

    public static void getFriendList(final TIMValueCallBack<List<TIMUserProfile>> cb) {
        post(() -> {
            if (loginUser == null) {
                cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
                return;
            }
            List<TIMUserProfile> list = new ArrayList<>();
            for (TIMUserProfile entry : friendsOf(loginUser).values()) list.add(view(entry));
            cb.onSuccess(list);
        });
    }

    /** Accepts the pending request from identifier to the signed-in user: both become friends. */
    public static void acceptFriendRequest(final String identifier, final TIMValueCallBack<TIMFriendResult> cb) {
        post(() -> {
            if (loginUser == null) {
                cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
                return;
            }
            Set<String> pending = requests.get(loginUser);
            if (pending == null || !pending.remove(identifier)) {
                cb.onError(ERR_NO_REQUEST, "no friend request from " + identifier);
                return;
            }
            Set<String> back = requests.get(identifier);
            if (back != null) back.remove(loginUser);
            befriend(loginUser, identifier);
            befriend(identifier, loginUser);
            cb.onSuccess(new TIMFriendResult());
        });
    }

    public static void setAllowType(final TIMFriendAllowType type, final TIMCallBack cb) {
        post(() -> {
            if (loginUser == null) {
                cb.onError(ERR_NOT_LOGGED_IN, "not signed in");
                return;
            }
            profiles.get(loginUser).allowType = type;
            cb.onSuccess();
        });
    }

    static Set<String> requestsTo(String receiver) {
        Set<String> s = requests.get(receiver);
        if (s == null) requests.put(receiver, s = new LinkedHashSet<>());
        return s;
    }

    static Map<String, TIMUserProfile> friendsOf(String owner) {
        Map<String, TIMUserProfile> m = friends.get(owner);
        if (m == null) friends.put(owner, m = new LinkedHashMap<>());
        return m;
    }

    /** Whether friend is among owner's friends: the app's server asks the IM service this. */
    public static boolean isFriend(String owner, String friend) {
        Map<String, TIMUserProfile> m = friends.get(owner);
        return m != null && m.containsKey(friend);
    }

    private static void befriend(String owner, String friend) {
        if (!friendsOf(owner).containsKey(friend)) {
            friendsOf(owner).put(friend, new TIMUserProfile(friend, "", "", new ArrayList<String>(), null));
        }
    }

    /** A copy of an entry with the account's current nickname and allow type. */
    private static TIMUserProfile view(TIMUserProfile entry) {
        TIMUserProfile base = profiles.get(entry.identifier);
        return new TIMUserProfile(entry.identifier, base.nickName, entry.remark, new ArrayList<>(entry.friendGroups), base.allowType);
    }
}
