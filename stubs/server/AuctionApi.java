// Stand-in for the app's server (in-memory, for local runs and tests): products, purchases with gold, orders, withdrawals.
package server;

import java.util.*;

import static server.FisherServer.m;
import static server.UserApi.money;

class AuctionApi {
    static Map<String, Object> item(Store.Product p) {
        return m("id", String.valueOf(p.id), "avatar", p.avatar, "name", p.name, "price", money(p.price));
    }

    static Store.Product product(Store st, FisherServer.Req r, String key) {
        Store.Product p = st.products.get(r.i(key, -1));
        if (p == null) throw new FisherServer.Refused("商品不存在");
        return p;
    }

    static void register(FisherServer s) {
        Store st = s.store;
        s.route("user/product/queryProductByType", r -> {
            r.user();
            String type = r.s("type"), name = r.s("name");
            List<Store.Product> all = new ArrayList<>();
            for (Store.Product p : st.products.values())
                if (p.name.contains(name) && (!"1".equals(type) || p.stock > 0)) all.add(p);
            Comparator<Store.Product> newest = (a, b) -> Long.compare(b.created, a.created) != 0 ? Long.compare(b.created, a.created) : b.id - a.id;
            if ("2".equals(type)) all.sort((a, b) -> b.sales != a.sales ? b.sales - a.sales : newest.compare(a, b));
            else if ("3".equals(type)) all.sort((a, b) -> Double.compare(a.price, b.price));
            else if ("4".equals(type)) all.sort((a, b) -> Double.compare(b.price, a.price));
            else all.sort(newest);   // 1 recommend (in stock, newest first), 5 newest
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Product p : r.page(all)) list.add(item(p));
            return m("list", list);
        });
        s.route("user/product/queryProductByUserId", r -> {
            Store.User me = r.user();
            int uid = r.s("userId").isEmpty() ? me.id : r.i("userId", -1);
            List<Store.Product> all = new ArrayList<>();
            for (Store.Product p : st.products.values()) if (p.userId == uid) all.add(0, p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Product p : r.page(all)) list.add(item(p));
            return m("list", list);
        });
        s.route("user/product/queryProductById", r -> {
            r.user();
            Store.Product p = product(st, r, "id");
            Map<String, Object> d = item(p);
            d.put("simpleInfo", p.simpleInfo); d.put("stock", p.stock); d.put("sales", p.sales); d.put("userId", String.valueOf(p.userId));
            return d;
        });
        s.route("user/product/addOrEditProduct", r -> {
            Store.User u = r.user();
            String name = r.need("name", "商品名称"), avatar = r.need("avatar", "商品图片");
            double price = r.d("price"); int stock = r.i("stock", -1);
            if (price <= 0) throw new FisherServer.Refused("价格必须大于0");
            if (stock < 0) throw new FisherServer.Refused("请填写库存");
            Store.Product p;
            if (r.s("id").isEmpty()) p = st.addProduct(u, name, price, stock, avatar);
            else {
                p = product(st, r, "id");
                if (p.userId != u.id) throw new FisherServer.Refused("只能编辑自己的商品");
                p.name = name; p.price = price; p.stock = stock; p.avatar = avatar;
            }
            if (!r.s("simpleInfo").isEmpty()) p.simpleInfo = r.s("simpleInfo");
            return m("id", String.valueOf(p.id));
        });
        s.route("user/product/removeProductById", r -> {
            Store.User u = r.user();
            Store.Product p = product(st, r, "id");
            if (p.userId != u.id) throw new FisherServer.Refused("只能删除自己的商品");
            st.products.remove(p.id);
            return null;
        });
        s.route("user/product/payfor", r -> {
            Store.User buyer = r.user();
            Store.Product p = product(st, r, "productId");
            int num = r.i("num", 1);
            if (num < 1) throw new FisherServer.Refused("购买数量至少为1");
            if (p.userId == buyer.id) throw new FisherServer.Refused("不能购买自己的商品");
            if (p.stock < num) throw new FisherServer.Refused("库存不足");
            // The total is rounded to cents before it is checked and moved. For example, price
            // 3.335 times 3 gives 10.005, which is rounded to 10.01 or 10.0 depending on how the
            // product comes out in binary.
            double total = Math.round(p.price * num * 100) / 100.0;
            if (buyer.goldBalance < total) throw new FisherServer.Refused("金币余额不足");
            Store.User seller = st.users.get(p.userId);
            // Gold moves from buyer to seller at once, in memory only; no payment is made.
            buyer.goldBalance -= total;
            if (seller != null) seller.goldBalance += total;
            p.stock -= num; p.sales += num;
            String orderId = String.valueOf(st.now()) + st.nextId();
            // Each purchase stores two orders with one orderId: type 1 is filed under the buyer
            // and type 2 under the seller, which is the type queryOrder filters on.
            for (int type = 1; type <= 2; type++) {
                Store.Order o = new Store.Order();
                o.orderId = orderId; o.type = type; o.userId = type == 1 ? buyer.id : p.userId; o.productId = p.id;
                o.name = p.name; o.image = p.avatar; o.num = num; o.totalPrice = total; o.createTime = st.time();
                st.orders.add(o);
            }
            return m("orderId", orderId);
        });
        s.route("user/product/queryOrder", r -> {
            int uid = r.user().id, type = r.i("type", 1);
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                if (o.userId == uid && o.type == type)
                    all.add(m("orderId", o.orderId, "name", o.name, "num", String.valueOf(o.num), "totalPrice", money(o.totalPrice),
                            "image", o.image, "createTime", o.createTime));
            }
            return r.page(all);
        });
        s.route("user/game/forwordAmount", r -> {
            Store.User u = r.user();
            double gold = r.d("gold");
            if (gold <= 0) throw new FisherServer.Refused("提现金额必须大于0");
            if (gold > u.goldBalance) throw new FisherServer.Refused("金币余额不足");
            u.goldBalance -= gold;
            Store.Transfer t = new Store.Transfer();
            // A withdrawal only deducts gold and records a transfer whose amount equals the gold;
            // nothing is paid out through the channel.
            t.orderId = String.valueOf(st.now()) + st.nextId(); t.userId = u.id; t.gold = gold; t.amount = gold;
            t.channel = r.s("channel"); t.forwordCode = r.s("forwordCode"); t.amountName = r.s("amountName"); t.createTime = st.time();
            st.transfers.add(t);
            return null;
        });
        s.route("user/game/queryforwordAmountByUserId", r -> {
            int uid = r.user().id;
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = st.transfers.size() - 1; i >= 0; i--) {
                Store.Transfer t = st.transfers.get(i);
                if (t.userId == uid)
                    all.add(m("orderId", t.orderId, "gold", money(t.gold), "amount", money(t.amount), "statue", t.statue,
                            "channel", t.channel, "forwordCode", t.forwordCode, "amountName", t.amountName, "createTime", t.createTime));
            }
            return m("list", r.page(all));
        });
    }
}
