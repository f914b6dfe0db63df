// Stand-in for the app's server (in-memory, for local runs and tests): uploads, moments, likes, comments, about-me items.
package server;

import java.util.*;

import static server.FisherServer.m;

class SocialApi {
    static Map<String, Object> moment(Store st, Store.Moment n, int me) {
        Store.User a = st.users.get(n.userId);
        return m("id", String.valueOf(n.id), "userId", String.valueOf(n.userId), "nickName", a == null ? "" : a.nickName,
                "image", a == null ? "" : a.image, "createTime", n.createTime, "title", n.title, "newType", n.newType,
                "message", n.message, "msgimage", "2".equals(n.newType) ? n.message : "", "checkUp", n.likes.contains(me) ? "1" : "0",
                "thumbsUpNum", String.valueOf(n.likes.size()), "replyNum", String.valueOf(n.replies.size()),
                "province", n.province, "city", n.city, "district", n.district, "street", n.street);
    }

    static Store.Moment find(Store st, FisherServer.Req r) {
        Store.Moment n = st.moments.get(r.i("newsId", -1));
        if (n == null) throw new FisherServer.Refused("动态不存在或已删除");
        return n;
    }

    /** Moments newest first, of one user or (userId null) of everyone. */
    static Object list(Store st, FisherServer.Req r, Integer userId) {
        int me = r.user().id;
        List<Store.Moment> all = new ArrayList<>();
        for (Store.Moment n : st.moments.values()) if (userId == null || n.userId == userId) all.add(0, n);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Moment n : r.page(all)) list.add(moment(st, n, me));
        return m("list", list);
    }

    static void aboutMe(Store st, Store.Moment n, Store.User from, String message) {
        if (n.userId == from.id) return;
        Store.AboutMe a = new Store.AboutMe();
        a.id = st.nextId(); a.ownerId = n.userId; a.socialId = n.id; a.fromUserId = from.id; a.message = message; a.createTime = st.time();
        st.aboutMe.add(a);
    }

    static void register(FisherServer s) {
        Store st = s.store;
        s.route("files", r -> {
            if (r.file == null) throw new FisherServer.Refused("请选择要上传的文件");
            String fn = r.fileName == null ? "" : r.fileName, ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
            String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.A-Za-z0-9]", "");
            st.files.put(name, r.file);
            return new FisherServer.Envelope(m("status", 0, "error", null, "url", "/files/" + name));
        });
        s.route("user/social/releaseMessage", r -> {
            Store.Moment n = new Store.Moment();
            n.userId = r.user().id; n.id = st.nextId(); n.createTime = st.time();
            n.newType = "2".equals(r.s("newsType")) ? "2" : "1";
            n.message = r.need("message", "2".equals(n.newType) ? "图片" : "内容");
            n.title = r.s("title"); n.province = r.s("province"); n.city = r.s("city"); n.district = r.s("district"); n.street = r.s("street");
            st.moments.put(n.id, n);
            return m("id", String.valueOf(n.id));
        });
        s.route("user/social/queryMessage", r -> list(st, r, null));
        s.route("user/social/queryNewsByUser", r -> list(st, r, r.s("userId").isEmpty() ? null : r.i("userId", -1)));
        s.route("user/social/queryNewsById", r -> moment(st, find(st, r), r.user().id));
        s.route("user/social/addReply", r -> {
            Store.User u = r.user();
            Store.Moment n = find(st, r);
            if ("1".equals(r.s("type"))) {
                if (n.likes.remove(u.id)) return m("checkUp", "0");
                n.likes.add(u.id);
                aboutMe(st, n, u, "赞了你的动态");
                return m("checkUp", "1");
            }
            Store.Reply c = new Store.Reply();
            c.id = st.nextId(); c.userId = u.id; c.message = r.need("message", "评论内容"); c.createTime = st.time();
            n.replies.add(c);
            aboutMe(st, n, u, "评论了你：" + c.message);
            return m("replyId", String.valueOf(c.id));
        });
        s.route("user/social/queryReply", r -> {
            r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Reply c : find(st, r).replies) {
                Store.User a = st.users.get(c.userId);
                all.add(m("id", String.valueOf(c.id), "image", a == null ? "" : a.image, "replyedName", a == null ? "" : a.nickName,
                        "message", c.message, "createTime", c.createTime));
            }
            return r.page(all);
        });
        s.route("user/social/withMeOption", r -> {
            int me = r.user().id;
            List<Store.AboutMe> all = new ArrayList<>();
            for (Store.AboutMe a : st.aboutMe) if (a.ownerId == me) { all.add(0, a); if ("1".equals(r.s("reflush"))) a.seen = true; }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.AboutMe a : r.page(all)) {
                Store.User f = st.users.get(a.fromUserId);
                list.add(m("id", String.valueOf(a.id), "socialId", String.valueOf(a.socialId), "message", a.message,
                        "replyName", f == null ? "" : f.nickName, "image", f == null ? "" : f.image, "createTime", a.createTime));
            }
            return m("list", list);
        });
        s.route("user/social/withMeOptionNum", r -> {
            int me = r.user().id, n = 0;
            for (Store.AboutMe a : st.aboutMe) if (a.ownerId == me && !a.seen) n++;
            return m("count", String.valueOf(n));
        });
        s.route("user/social/reomveReply", r -> {
            int me = r.user().id, id = r.i("replyId", -1);
            if (!st.aboutMe.removeIf(a -> a.id == id && a.ownerId == me)) throw new FisherServer.Refused("消息不存在");
            return null;
        });
        s.route("user/social/removeMessage", r -> {
            int me = r.user().id;
            Store.Moment n = find(st, r);
            if (n.userId != me) throw new FisherServer.Refused("只能删除自己的动态");
            st.moments.remove(n.id);
            st.aboutMe.removeIf(a -> a.socialId == n.id);
            return null;
        });
    }
}
