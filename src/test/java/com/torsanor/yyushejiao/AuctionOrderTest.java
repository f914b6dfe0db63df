/*
 * Drives the auction market, product detail, order confirmation, order list, withdrawal and
 * history screens against the store held by the server. Users, products, orders and transfers are
 * written straight into that store under its lock. Each test then checks both what the screens
 * show and what the store holds afterwards. A per-test tag prefixes product names, order ids and
 * transfer ids so rows from different tests stay apart. Logging in means writing the store's token
 * into SpUtils under App-Token, the key the screens' login checks depend on.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.auction.AuctionActivity;
import com.torsanor.yyushejiao.ui.activity.auction.OrderConfirmActivity;
import com.torsanor.yyushejiao.ui.activity.auction.OrderResultActivity;
import com.torsanor.yyushejiao.ui.activity.auction.ProductDtlActivity;
import com.torsanor.yyushejiao.ui.activity.mine.ExchangeHisActivity;
import com.torsanor.yyushejiao.ui.activity.mine.FavoriteActivity;
import com.torsanor.yyushejiao.ui.activity.mine.WithdrawActivity;
import com.torsanor.yyushejiao.ui.activity.mine.WithdrawHisActivity;
import com.torsanor.yyushejiao.ui.activity.order.OrderActivity;
import com.torsanor.yyushejiao.ui.activity.order.OrderDtlActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Auction market, product, buying, orders, withdrawals and their histories, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuctionOrderTest {
    /**
     * Bumped by both setUp and user(), so tags and phone numbers still differ when two nanoTime
     * readings land on the same value.
     */
    private static int seq = 0;
    private Store store;
    private Context app;
    private String tag;

    @Before
    public void setUp() {
        store = Robo.server().store;
        app = RuntimeEnvironment.getApplication();
        // Tag example: nanoTime 123456789000 gives 123456789 microseconds, and mod 100000 that is
        // 56789. With seq at 4 the tag is 拍56789-4-.
        tag = "拍" + (System.nanoTime() / 1000 % 100000) + "-" + seq++ + "-";
    }

    private Store.User user(double gold) {
        // Store fields are only touched under the store's monitor. The double-tap tests below hold
        // this same lock to make the server's answer wait.
        synchronized (store) {
            // The mobile is 136 plus eight zero-padded digits of (microseconds + seq) mod
            // 100000000; a remainder of 42 gives 13600000042.
            Store.User u = store.addUser("136" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000), "secret1");
            u.goldBalance = gold;
            return u;
        }
    }

    /** A logged-in user, as the login screen leaves one. */
    private Store.User loggedIn(double gold) {
        Store.User u = user(gold);
        synchronized (store) {
            // The token goes under App-Token, so screens started afterwards act as this user.
            SpUtils.put(app, "App-Token", store.login(u));
        }
        return u;
    }

    private Store.Product product(Store.User seller, String name, double price, int stock) {
        synchronized (store) {
            // All products of one test share the image path /files/<tag>.png, the same key
            // productDetailFromMarketShowsProductAndCapsQuantity fills with real bytes.
            Store.Product p = store.addProduct(seller, tag + name, price, stock, "/files/" + tag + ".png");
            p.simpleInfo = "简介" + name;
            return p;
        }
    }

    /** The texts of one column of a list, in the list's order. */
    private static List<String> rows(Activity a, int listId, int textId) {
        // A row that has no view holder yet yields null. A comparison with a full expected list
        // therefore keeps failing until every row is bound.
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            out.add(h == null ? null : ((TextView) h.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    private List<String> names(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(tag + n);
        return out;
    }

    private static void waitRows(Activity a, List<String> expected) {
        // Exact list equality, so both membership and sort order must match before the wait ends.
        Robo.waitFor(() -> expected.equals(rows(a, R.id.rv_auction, R.id.tv_auction_name)));
    }

    private static void enter(Activity a) {
        // Only a key-down Enter is sent; the tests expect the search to run on it.
        a.findViewById(R.id.edt_auction_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * The row at position must already be bound, as it is after waitRows; otherwise
     * findViewHolderForAdapterPosition gives no holder to click.
     */
    private static void clickRow(Activity a, int listId, int position) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Offers login: the snackbar's action opens the login screen, and the stored token is blank. */
    private void offersLogin(Activity a) {
        Robo.waitFor(() -> Robo.shows(a, a.getString(R.string.outofdate_relogin)));
        assertEquals("", SpUtils.get(a, "App-Token", ""));
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(Robo.next() instanceof LoginActivity);
    }

    @Test
    public void marketListsSortsSearchesAndRefreshes() {
        // The market needs a valid token; expiredTokenOffersLogin shows it offering login when the
        // token is bad.
        loggedIn(0);
        Store.User seller = user(0);
        Store.Product a = product(seller, "A", 30, 5);
        product(seller, "B", 10, 5).sales = 3;
        product(seller, "C", 20, 5);
        AuctionActivity screen = Robo.start(AuctionActivity.class, null);
        assertTrue(Robo.shows(screen, screen.getString(R.string.auction)));
        Robo.waitFor(() -> rows(screen, R.id.rv_auction, R.id.tv_auction_name).containsAll(names("A", "B", "C")));
        assertTrue(Robo.shows(screen, "30.00"));
        enter(screen);
        // An empty search field is refused with a prompt rather than searched.
        Robo.waitFor(() -> Robo.shows(screen, "请输入关键字"));
        Robo.type(screen, R.id.edt_auction_search, tag);
        enter(screen);
        // Products were added as A (30.00), B (10.00, 3 sales), C (20.00). Newest first gives C,
        // B, A. Hot puts B with its 3 sales first. The first price tap sorts high to low (A, C,
        // B), the second low to high (B, C, A).
        waitRows(screen, names("C", "B", "A"));
        Robo.click(screen, R.id.tv_auction_hot);
        waitRows(screen, names("B", "C", "A"));
        Robo.click(screen, R.id.tbr_auction_price);
        waitRows(screen, names("A", "C", "B"));
        Robo.click(screen, R.id.tbr_auction_price);
        waitRows(screen, names("B", "C", "A"));
        Robo.click(screen, R.id.tv_auction_new);
        waitRows(screen, names("C", "B", "A"));
        Robo.type(screen, R.id.edt_auction_search, tag + "B");
        enter(screen);
        waitRows(screen, names("B"));
        // The field is reset to the bare tag before refreshing so the refresh lists all tagged
        // products. D, added last, then comes first by newest.
        Robo.type(screen, R.id.edt_auction_search, tag);
        product(seller, "D", 5, 1);
        ((TwinklingRefreshLayout) screen.findViewById(R.id.trl_auction)).startRefresh();
        waitRows(screen, names("D", "C", "B", "A"));
    }

    @Test
    public void productDetailFromMarketShowsProductAndCapsQuantity() throws Exception {
        loggedIn(0);
        synchronized (store) {
            // Real PNG bytes stored under the product's image key let the detail screen load a
            // picture other than the ic_default placeholder.
            store.files.put(tag + ".png", Files.readAllBytes(Paths.get("src/main/res/drawable-mdpi/ic_add.png")));
        }
        product(user(0), "贝壳", 12.5, 2);
        AuctionActivity market = Robo.start(AuctionActivity.class, null);
        Robo.type(market, R.id.edt_auction_search, tag);
        enter(market);
        waitRows(market, names("贝壳"));
        clickRow(market, R.id.rv_auction, 0);
        Activity screen = Robo.next();
        assertTrue(screen instanceof ProductDtlActivity);
        Robo.waitFor(() -> Robo.shows(screen, tag + "贝壳"));
        assertTrue(Robo.texts(screen).containsAll(Arrays.asList(screen.getString(R.string.product_dtl), "12.50", "简介贝壳")));
        ImageView picture = screen.findViewById(R.id.iv_product_img);
        Robo.waitFor(() -> picture.getDrawable() != null);
        assertNotEquals(R.drawable.ic_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
        TextView num = screen.findViewById(R.id.tv_product_dtl_num);
        // Quantity starts at 1 and stock is 2. Subtracting at 1 stays 1, and two adds from 1 stop
        // at 2.
        Robo.click(screen, R.id.tv_product_dtl_sub);
        assertEquals("1", num.getText().toString());
        Robo.click(screen, R.id.tv_product_dtl_add);
        Robo.click(screen, R.id.tv_product_dtl_add);
        assertEquals("2", num.getText().toString());
    }

    @Test
    public void buyConfirmsPaysAndGoesHome() {
        Store.User buyer = loggedIn(100);
        Store.User seller = user(0);
        Store.Product p = product(seller, "珊瑚", 12.5, 5);
        ProductDtlActivity detail = Robo.start(ProductDtlActivity.class, new Intent().putExtra("id", String.valueOf(p.id)));
        Robo.waitFor(() -> Robo.shows(detail, tag + "珊瑚"));
        // One add raises the quantity from 1 to 2, so the confirm screen should show 2 × 12.50 =
        // 25.00 against a 100.00 balance.
        Robo.click(detail, R.id.tv_product_dtl_add);
        Robo.click(detail, R.id.tv_product_dtl_buy);
        Activity confirm = Robo.next();
        assertTrue(confirm instanceof OrderConfirmActivity);
        Robo.waitFor(() -> Robo.texts(confirm).containsAll(Arrays.asList(tag + "珊瑚", "12.50", "2", "25.00", "100.00",
                buyer.nickName, buyer.mobile)));
        Robo.click(confirm, R.id.tv_order_confirm_pay);
        // Payment answers asynchronously; the result screen is only taken once an activity start
        // has been queued.
        Robo.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity result = Robo.next();
        assertTrue(result instanceof OrderResultActivity);
        assertTrue(Robo.shows(result, result.getString(R.string.order_paid)));
        // Gold moves 25 from buyer (100 → 75) to seller (0 → 25) and stock drops 5 → 3. The store
        // gains a type 1 order for the buyer and a type 2 order for the seller.
        synchronized (store) {
            assertEquals(75, buyer.goldBalance, 0.001);
            assertEquals(25, seller.goldBalance, 0.001);
            assertEquals(3, p.stock);
            assertTrue(store.orders.stream().anyMatch(o -> o.userId == buyer.id && o.type == 1 && o.productId == p.id && o.num == 2));
            assertTrue(store.orders.stream().anyMatch(o -> o.userId == seller.id && o.type == 2 && o.productId == p.id));
        }
        Robo.click(result, R.id.tv_order_result_home);
        assertTrue(Robo.next() instanceof HomeActivity);
        assertTrue(result.isFinishing());
    }

    @Test
    public void payWithTooLittleGoldShowsServerError() {
        Store.User buyer = loggedIn(10);
        Store.Product p = product(user(0), "珍珠", 12.5, 5);
        OrderConfirmActivity confirm = Robo.start(OrderConfirmActivity.class,
                new Intent().putExtra("id", String.valueOf(p.id)).putExtra("name", "1"));
        Robo.waitFor(() -> Robo.shows(confirm, "10.00"));
        synchronized (store) {   // a double tap: the server answers only after both
            Robo.click(confirm, R.id.tv_order_confirm_pay);
            Robo.click(confirm, R.id.tv_order_confirm_pay);
        }
        // 12.50 against 10.00 gold is refused by the server. After the progress dialog closes, no
        // screen has been started and neither the balance nor the stock moved.
        Robo.waitFor(() -> Robo.shows(confirm, "金币余额不足"));
        Robo.waitFor(() -> !Robo.dialogShowing());
        assertNull(Robo.next());
        synchronized (store) {
            assertEquals(10, buyer.goldBalance, 0.001);
            assertEquals(5, p.stock);
        }
    }

    private void order(Store.User u, int type, String name, int num, double total) {
        Store.Order o = new Store.Order();
        // The order id is tag plus type: tag 拍56789-4- with type 1 gives 拍56789-4-1, the id the
        // bought tab shows.
        o.orderId = tag + type; o.type = type; o.userId = u.id; o.name = tag + name; o.num = num; o.totalPrice = total;
        o.image = "/files/none.png"; o.createTime = "2020-01-01 00:00:00";
        synchronized (store) {
            store.orders.add(o);
        }
    }

    @Test
    public void ordersListBoughtAndSoldTabs() {
        Store.User me = loggedIn(0);
        order(me, 1, "买的", 2, 25);
        order(me, 2, "卖的", 1, 8);
        OrderActivity screen = Robo.start(OrderActivity.class, null);
        assertTrue(Robo.shows(screen, screen.getString(R.string.mine_order)));
        // The bought tab is shown first and lists only type 1 rows, with quantity as X 2 and total
        // 25.00.
        Robo.waitFor(() -> Robo.texts(screen).containsAll(Arrays.asList(tag + "1", tag + "买的", "X 2", "25.00")));
        assertTrue(!Robo.shows(screen, tag + "卖的"));
        synchronized (store) {   // a double tap: the server answers only after both
            Robo.click(screen, R.id.ll_order_sale);
            Robo.click(screen, R.id.ll_order_sale);
        }
        // Waiting for the dialog to close as well ensures both taps' answers arrived before the
        // bought row's absence is checked.
        Robo.waitFor(() -> Robo.texts(screen).containsAll(Arrays.asList(tag + "卖的", "X 1", "8.00")) && !Robo.dialogShowing());
        assertTrue(!Robo.shows(screen, tag + "买的"));
    }

    /**
     * Read under the store lock because the withdrawal request changes this field.
     */
    private double gold(Store.User u) {
        synchronized (store) {
            return u.goldBalance;
        }
    }

    /**
     * The message is checked right after the click, without waiting, so each one here must appear
     * at once.
     */
    private static void confirmWithdraw(Activity a, String expected) {
        Robo.click(a, R.id.tv_withdraw_confirm);
        assertTrue(expected, Robo.shows(a, expected));
    }

    @Test
    public void withdrawChecksFieldsAndLowersBalance() {
        Store.User me = loggedIn(50);
        WithdrawActivity screen = Robo.start(WithdrawActivity.class, null);
        Robo.waitFor(() -> Robo.shows(screen, "50.00"));
        // The messages appear in a fixed order. First a missing amount, then a missing name, then
        // a missing account. Next comes an amount above the 50.00 balance (60), and last a
        // malformed amount (".").
        confirmWithdraw(screen, "请先输入金额");
        Robo.type(screen, R.id.edt_withdraw_amount, "60");
        confirmWithdraw(screen, "请先输入支付宝名称");
        Robo.type(screen, R.id.edt_withdraw_name, "张三");
        confirmWithdraw(screen, "请先输入支付宝账号");
        Robo.type(screen, R.id.edt_withdraw_account, "zs@example.com");
        confirmWithdraw(screen, "提现金额大于可提现金额");
        Robo.type(screen, R.id.edt_withdraw_amount, ".");
        confirmWithdraw(screen, "请输入正确的金额");
        // None of the refused attempts changed the balance.
        assertEquals(50, gold(me), 0.001);
        Robo.type(screen, R.id.edt_withdraw_amount, "20");
        Robo.click(screen, R.id.tv_withdraw_confirm);
        Robo.waitFor(() -> Robo.shows(screen, "提交成功"));
        // 20 out of 50 withdrawn leaves 30, and a freshly started screen shows 30.00.
        assertEquals(30, gold(me), 0.001);
        WithdrawActivity again = Robo.start(WithdrawActivity.class, null);
        Robo.waitFor(() -> Robo.shows(again, "30.00"));
    }

    /**
     * gold and amount get the same value. statue is a status code the history turns into text; in
     * the test below 2 shows 提现完成 and 3 shows 提现失败.
     */
    private void transfer(Store.User u, double amount, String statue, String time) {
        Store.Transfer t = new Store.Transfer();
        t.orderId = tag + time; t.userId = u.id; t.gold = amount; t.amount = amount; t.statue = statue; t.createTime = time;
        synchronized (store) {
            store.transfers.add(t);
        }
    }

    @Test
    public void withdrawHistoryFromWithdrawScreenListsWithdrawals() {
        Store.User me = loggedIn(50);
        transfer(me, 20, "2", "2020-01-02 10:00:00");
        transfer(me, 5, "3", "2020-01-03 11:00:00");
        WithdrawActivity withdraw = Robo.start(WithdrawActivity.class, null);
        // The right-hand title text opens the withdrawal history.
        Robo.click(withdraw, R.id.tv_right_text);
        Activity screen = Robo.next();
        assertTrue(screen instanceof WithdrawHisActivity);
        // Newest first: the later 5.00 transfer is listed before the 20.00 one.
        Robo.waitFor(() -> Arrays.asList("5.00", "20.00").equals(rows(screen, R.id.rv_withdraw_his, R.id.tv_withdraw_his_amount)));
        assertEquals(Arrays.asList("2020-01-03 11:00:00", "2020-01-02 10:00:00"), rows(screen, R.id.rv_withdraw_his, R.id.tv_withdraw_his_date));
        assertEquals(Arrays.asList("提现失败", "提现完成"), rows(screen, R.id.rv_withdraw_his, R.id.tv_withdraw_his_status));
        // an answer does not log the user out
        assertTrue(!Robo.shows(screen, screen.getString(R.string.outofdate_relogin)));
        assertNotEquals("", SpUtils.get(screen, "App-Token", ""));
    }

    @Test
    public void expiredTokenOffersLogin() {
        // The token is set again before the second screen because offersLogin leaves it blank.
        SpUtils.put(app, "App-Token", "expired");
        offersLogin(Robo.start(WithdrawHisActivity.class, null));
        SpUtils.put(app, "App-Token", "expired");
        offersLogin(Robo.start(AuctionActivity.class, null));
    }

    @Test
    public void exchangeFavoriteAndOrderDetailOpenWithTitleAndOfferLoginWithoutToken() {
        // This test stores no token, so exchange and favorite both offer login; order detail is
        // only checked for its title.
        Activity exchange = Robo.start(ExchangeHisActivity.class, null);
        assertTrue(Robo.shows(exchange, exchange.getString(R.string.exchange_his)));
        offersLogin(exchange);
        Activity favorite = Robo.start(FavoriteActivity.class, null);
        assertTrue(Robo.shows(favorite, favorite.getString(R.string.mine_favorite)));
        offersLogin(favorite);
        Activity detail = Robo.start(OrderDtlActivity.class, null);
        assertTrue(Robo.shows(detail, detail.getString(R.string.order_dtl)));
    }
}
