// Stand-in for the app's server (in-memory, for local runs and tests): the fish pond game, shells and fish coins.
package server;

import com.tencent.imsdk.IMCloud;

import java.util.*;

import static server.FisherServer.m;

class GameApi {
    static void register(FisherServer s) {
        Store st = s.store;
        s.route("user/game/goToFishPool", r -> {
            Store.User u = r.user();
            st.refillFeed(u);
            List<Map<String, Object>> pool = new ArrayList<>();
            for (Store.Fish f : u.pool) {
                st.grow(f);
                pool.add(m("id", f.id, "r", f.r, "g", f.g, "b", f.b, "coinNum", f.coinNum, "statue", st.hungry(f) ? 1 : 0));
            }
            return m("pool", pool, "user", m("id", String.valueOf(u.id), "nickName", u.nickName, "image", u.image), "num", u.feed);
        });
        s.route("user/game/feedFish", r -> {
            Store.User u = r.user();
            st.refillFeed(u);
            if (u.feed <= 0) throw new FisherServer.Refused("今天的饲料已用完，明天再来吧");
            int fed = 0;
            for (Store.Fish f : u.pool)
                if (fed < u.feed && st.hungry(f)) { st.grow(f); f.fedAt = f.grownTo = st.now(); fed++; }
            if (fed == 0) throw new FisherServer.Refused("鱼儿都吃饱了");
            u.feed -= fed;
            return m("num", fed);
        });
        s.route("user/game/takeFragment", r -> {
            Store.User u = r.user();
            int n = st.shells(u);
            if (n == 0) throw new FisherServer.Refused("暂无可收取的碎片");
            for (Store.Fish f : u.pool) f.coinNum = 0;
            u.fragment += n;
            return m("num", n);
        });
        s.route("user/game/queryFriendList", r -> {
            String me = r.user().identifier;   // the user's fish friends are their IM friends
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.User f : st.users.values())
                if (IMCloud.isFriend(me, f.identifier)) all.add(m("id", String.valueOf(f.id), "nickName", f.nickName, "avatar", f.image, "coinNum", st.shells(f)));
            all.sort((a, b) -> (int) b.get("coinNum") - (int) a.get("coinNum"));   // the richest ponds first
            return r.page(all);
        });
        s.route("user/game/stealFragment", r -> {
            Store.User u = r.user();
            int total = 0;
            for (String id : r.need("friends", "好友").split(",")) {
                Store.User f = id.trim().matches("\\d{1,9}") ? st.users.get(Integer.valueOf(id.trim())) : null;
                if (f == null || f.id == u.id) throw new FisherServer.Refused("好友不存在");
                if (u.stolenOn.getOrDefault(f.id, -1L) == st.day()) continue;
                int got = 0;
                for (Store.Fish fish : f.pool) { st.grow(fish); int n = (int) (fish.coinNum * Store.STEAL_SHARE); fish.coinNum -= n; got += n; }
                if (got > 0) u.stolenOn.put(f.id, st.day());
                total += got;
            }
            if (total == 0) throw new FisherServer.Refused("没有可偷的碎片，或今天已经偷过了");
            u.fragment += total;
            return m("num", total);
        });
        s.route("user/game/sellFishCoin", r -> {
            Store.User u = r.user();
            int num = r.i("num", 0); double price = r.d("price");
            if (num <= 0 || price <= 0) throw new FisherServer.Refused("挂售数量和价格必须大于0");
            if (num > u.fishCoin) throw new FisherServer.Refused("鱼币不足");
            u.fishCoin -= num;
            Store.CoinSale c = new Store.CoinSale();
            c.userId = u.id; c.num = num; c.price = price; c.createTime = st.time();
            st.coinSales.add(c);
            return null;
        });
        s.route("user/game/addExchange", r -> {
            Store.User u = r.user();
            int num = r.i("num", 0);
            if (num <= 0 || num % Store.SHELLS_PER_COIN != 0) throw new FisherServer.Refused("兑换数量须为" + Store.SHELLS_PER_COIN + "的倍数");
            if (num > u.fragment) throw new FisherServer.Refused("碎片不足");
            u.fragment -= num;
            u.fishCoin += num / Store.SHELLS_PER_COIN;
            return m("fishCoin", String.valueOf(u.fishCoin), "fragment", String.valueOf(u.fragment));
        });
    }
}
