/*
 * Drives the home screen's fourth tab against a FisherServer store seeded with one user whose
 * figures are set directly on the shared Store.User. setUp registers that user with fixed
 * balances. mineTab optionally saves a login token, starts HomeActivity, selects the tab and waits
 * for its fragment. Each test then either reads the figures, fills the sell and exchange popups
 * through popup(), or taps rows and checks which screen comes next. Assertions compare screen text
 * with the same Store.User object the server changes, so test-side edits and server-side changes
 * meet in one place.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.auction.AuctionActivity;
import com.torsanor.yyushejiao.ui.activity.mine.AuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.EnterpriseAuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.FeedBackActivity;
import com.torsanor.yyushejiao.ui.activity.mine.MessageActivity;
import com.torsanor.yyushejiao.ui.activity.mine.WithdrawActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AboutMeActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MineMomentActivity;
import com.torsanor.yyushejiao.ui.activity.order.OrderActivity;
import com.torsanor.yyushejiao.ui.activity.settings.SettingsActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.FisherServer;
import server.Store;

/** The home screen's Mine tab: the user's figures, the two popups, and every row's screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private FisherServer server;
    private Store.User user;

    @Before
    public void setUp() {
        server = Robo.server();
        // The mobile is "136" plus the last eight digits of nanoTime, zero-padded, so each test
        // registers a distinct number: nanoTime 1234567890123 gives 1234567890123 % 100000000 =
        // 67890123 and the mobile 13667890123.
        user = server.store.addUser("136" + String.format("%08d", System.nanoTime() % 100000000), "secret1");
        // These four figures are what showsTheUsersFigures reads back and what
        // sellFishCoinsAndExchangeShells spends: 12 coins and 30 fragments are the starting point
        // of its arithmetic.
        user.nickName = "老渔夫";
        user.goldBalance = 88;
        user.fishCoin = 12;
        user.fragment = 30;
    }

    private HomeActivity mineTab(boolean loggedIn) {
        // The token is saved only when asked for, so mineTab(false) shows the tab as a visitor and
        // rows answer with the relogin prompt instead of opening screens.
        if (loggedIn) {
            SpUtils.put(RuntimeEnvironment.getApplication(), "App-Token", server.store.login(user));
        }
        // The tab at index 3 is selected after the activity starts; the wait keeps the callers
        // from looking up fragment views before the fragment's layout is in the window.
        HomeActivity home = Robo.start(HomeActivity.class, null);
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(3).select();
        Robo.waitFor(() -> home.findViewById(R.id.fragment_mine) != null);
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every sell or exchange goes through the same popup layout: the row opens it, the quantity
     * and price fields are filled (an empty string leaves a field blank for the validation checks)
     * and commit is tapped.
     */
    private void popup(HomeActivity home, int row, String num, String price) {
        Robo.click(home, row);
        // getLatestPopupWindow returns the most recently shown popup, so the click on the row
        // above must come first or an older popup would be filled.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((TextView) content.findViewById(R.id.edt_dialog_sell_num)).setText(num);
        ((TextView) content.findViewById(R.id.edt_dialog_sell_price)).setText(price);
        content.findViewById(R.id.tv_dialog_sell_commit).performClick();
    }

    @Test
    public void showsTheUsersFigures() {
        // A second user is the sender of one AboutMe item owned by the test user, so the about-me
        // counter on the tab is expected to read "1".
        Store.User fan = server.store.addUser("135" + String.format("%08d", System.nanoTime() % 100000000), "secret1");
        Store.AboutMe item = new Store.AboutMe();
        item.ownerId = user.id;
        item.fromUserId = fan.id;
        item.message = "赞了你";
        server.store.aboutMe.add(item);
        HomeActivity home = mineTab(true);
        // Nickname, about-me count and fragments are all waited for because they arrive from the
        // server after the tab is shown; the remaining figures are then asserted at once.
        Robo.waitFor(() -> "老渔夫".equals(text(home, R.id.tv_mine_nick_name)) && "1".equals(text(home, R.id.tv_mine_about_me))
                && "30".equals(text(home, R.id.tv_mine_fragment)));
        assertEquals(user.mobile, text(home, R.id.tv_mine_mobile));
        // Gold is checked only as a prefix, so "88" followed by any decimals or unit passes.
        assertTrue(text(home, R.id.tv_mine_gold).startsWith("88"));
        assertEquals("12", text(home, R.id.tv_mine_fish));
    }

    @Test
    public void withoutTokenARowOffersLogin() {
        HomeActivity home = mineTab(false);
        Robo.click(home, R.id.tbr_mine_withdraw);
        assertTrue(Robo.shows(home, home.getString(R.string.outofdate_relogin)));
        // The relogin prompt is a Snackbar; its action view is found by the design library's id on
        // the decor view, and clicking it must start LoginActivity.
        View action = home.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        action.performClick();
        assertTrue(Robo.next() instanceof LoginActivity);
    }

    @Test
    public void sellFishCoinsAndExchangeShells() {
        HomeActivity home = mineTab(true);
        Robo.waitFor(() -> "30".equals(text(home, R.id.tv_mine_fragment)));
        // An empty quantity is refused with a toast before any request, so the coin count stays at
        // 12.
        popup(home, R.id.ll_mine_fish_coin, "", "5");
        assertEquals("请输入挂售数量", ShadowToast.getTextOfLatestToast());
        // Selling 4 of 12 coins leaves 8, both on screen and in the store; the price 2.5 does not
        // change the count.
        popup(home, R.id.ll_mine_fish_coin, "4", "2.5");
        Robo.waitFor(() -> "8".equals(text(home, R.id.tv_mine_fish)));
        assertEquals(8, user.fishCoin);
        popup(home, R.id.ll_mine_fragment, "", "");
        assertEquals("请输入兑换数量", ShadowToast.getTextOfLatestToast());
        // Exchanging 20 of 30 fragments leaves 10, and the coins go from 8 to 10, so in this setup
        // 20 fragments yield 2 coins.
        popup(home, R.id.ll_mine_fragment, "20", "");
        Robo.waitFor(() -> "10".equals(text(home, R.id.tv_mine_fragment)) && "10".equals(text(home, R.id.tv_mine_fish)));
    }

    @Test
    public void everyRowOpensItsScreen() {
        HomeActivity home = mineTab(true);
        Robo.waitFor(() -> "老渔夫".equals(text(home, R.id.tv_mine_nick_name)));
        // rows and screens are parallel arrays: rows[i] must open screens[i], so both must be
        // edited together and kept the same length.
        int[] rows = {R.id.tbr_mine_withdraw, R.id.tbr_mine_order, R.id.tbr_mine_auction, R.id.tbr_mine_moment,
                R.id.tbr_mine_aboutme, R.id.tbr_mine_messages, R.id.tbr_mine_feed_back, R.id.tbr_mine_settings,
                R.id.tbr_mine_auth, R.id.tbr_mine_enterprise_auth};
        Class<?>[] screens = {WithdrawActivity.class, OrderActivity.class, AuctionActivity.class, MineMomentActivity.class,
                AboutMeActivity.class, MessageActivity.class, FeedBackActivity.class, SettingsActivity.class,
                AuthActivity.class, EnterpriseAuthActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Robo.click(home, rows[i]);
            // Each tap is checked against the next started activity, so any row that opens nothing
            // or opens two screens shifts every later comparison.
            Activity screen = Robo.next();
            assertEquals(screens[i], screen.getClass());
        }
    }
}
