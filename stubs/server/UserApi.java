// Stand-in for the app's server (in-memory, for local runs and tests): accounts, SMS codes, profile, auth, advice.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.FisherServer.m;

class UserApi {
    static String money(double v) { return String.format("%.2f", v); }

    static Map<String, Object> profile(Store.User u) {
        return m("id", String.valueOf(u.id), "image", u.image, "nickName", u.nickName, "mobile", u.mobile, "sex", u.sex,
                "birth", u.birth, "personAuth", u.personAuth, "companyAuth", u.companyAuth, "identifier", u.identifier);
    }

    static void checkCode(Store st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.lastSmsCode(mobile))) throw new FisherServer.Refused("验证码错误");
        st.smsCodes.remove(mobile);
    }

    static void register(FisherServer s) {
        Store st = s.store;
        s.route("user/verify/getMobileCode", r -> {
            String mobile = r.need("mobile", "手机号");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.smsCodes.put(mobile, code);
            // The code is only printed to standard output here and no text message is sent, so a
            // local run or test reads it from the console or from Store.lastSmsCode.
            System.out.println("SMS to " + mobile + ": " + code);
            return null;
        });
        s.route("user/verify/register", r -> {
            String mobile = r.need("mobile", "手机号"), pwd = r.need("loginPwd", "密码");
            if (st.userByMobile(mobile) != null) throw new FisherServer.Refused("该手机号已注册");
            String uid = r.s("uid");
            if (!uid.isEmpty() && !(uid.matches("\\d{1,9}") && st.users.containsKey(Integer.valueOf(uid))))
                throw new FisherServer.Refused("推荐人不存在");
            checkCode(st, mobile, r.s("verify"));
            Store.User u = st.addUser(mobile, pwd);
            u.inviterId = uid.isEmpty() ? null : uid;
            return m("id", String.valueOf(u.id), "identifier", u.identifier);
        });
        s.route("user/verify/loginToken", r -> {
            Store.User u = st.userByMobile(r.s("loginName"));
            if (u == null || !u.password.equals(r.s("loginPwd"))) throw new FisherServer.Refused("账号或密码错误");
            return m("tokenId", st.login(u), "identifier", u.identifier, "userSig", u.userSig, "id", String.valueOf(u.id));
        });
        s.route("user/verify/editPassword", r -> {
            String mobile = r.need("mobile", "手机号"), pwd = r.need("newPwd1", "新密码");
            Store.User u = st.userByMobile(mobile);
            if (u == null) throw new FisherServer.Refused("该手机号未注册");
            if (!pwd.equals(r.s("newPwd2"))) throw new FisherServer.Refused("两次输入的密码不一致");
            checkCode(st, mobile, r.s("mobileCode"));
            u.password = pwd;
            return null;
        });
        s.route("user/getUserInfo", r -> profile(r.user()));
        s.route("user/queryUserDetail", r -> {
            r.user();
            Store.User u = st.users.get(r.i("userId", -1));
            if (u == null) throw new FisherServer.Refused("用户不存在");
            return profile(u);
        });
        s.route("user/editUserInfo", r -> {
            Store.User u = r.user();
            u.nickName = r.need("nickName", "昵称");
            if (!r.s("sex").isEmpty()) u.sex = r.s("sex");
            if (!r.s("image").isEmpty()) u.image = r.s("image");
            if (!r.s("birth").isEmpty()) u.birth = r.s("birth");
            return null;
        });
        s.route("user/getUserAccount", r -> {
            Store.User u = r.user();
            return m("fishCoin", String.valueOf(u.fishCoin), "fragment", String.valueOf(u.fragment),
                    "goldBalance", money(u.goldBalance), "fishNum", String.valueOf(u.pool.size()));
        });
        s.route("user/addPersonAuth", r -> {
            Store.User u = r.user();
            if (!"1".equals(u.personAuth)) throw new FisherServer.Refused("3".equals(u.personAuth) ? "已通过实名认证" : "实名认证审核中");
            u.auth.put("url1", r.need("url1", "身份证正面照片"));
            u.auth.put("url2", r.need("url2", "身份证反面照片"));
            u.personAuth = "2";
            return null;
        });
        s.route("user/addCompanyAuth", r -> {
            Store.User u = r.user();
            if (!"1".equals(u.companyAuth)) throw new FisherServer.Refused("3".equals(u.companyAuth) ? "已通过企业认证" : "企业认证审核中");
            u.auth.put("companyName", r.need("companyName", "企业名称"));
            u.auth.put("licence", r.need("image", "营业执照"));
            u.auth.put("name", r.need("name", "法人姓名"));
            u.auth.put("idCard", r.need("idCard", "身份证号"));
            u.companyAuth = "2";
            return null;
        });
        s.route("user/addAdvice", r -> {
            Store.Advice a = new Store.Advice();
            a.userId = r.user().id; a.id = st.nextId(); a.createTime = st.time();
            a.title = r.need("title", "标题"); a.message = r.need("message", "内容");
            a.type = r.s("type"); a.email = r.s("email"); a.mobile = r.s("mobile");
            st.advice.add(a);
            return null;
        });
        s.route("user/queryAdviceList", r -> {
            int uid = r.user().id;
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.advice.size() - 1; i >= 0; i--) {
                Store.Advice a = st.advice.get(i);
                if (a.userId == uid) all.add(m("id", String.valueOf(a.id), "title", a.title, "createTime", a.createTime));
            }
            return m("list", r.page(all));
        });
        s.route("user/queryAdvice", r -> {
            int uid = r.user().id, id = r.i("id", -1);
            for (Store.Advice a : st.advice)
                if (a.id == id && a.userId == uid) return m("id", String.valueOf(a.id), "title", a.title, "message", a.message, "type", a.type, "createTime", a.createTime);
            throw new FisherServer.Refused("消息不存在");
        });
    }
}
