/*
 * Exercises HomeActivity's Chat and Fish pond tabs against the server's store and the IM classes.
 * Accounts are created in the store and signed in to IM once. Friend requests and acceptances go
 * through IM calls, and the device's user is set by storing token, identifier and userSig before
 * an IM login. Pond state such as feeding times is set by hand in the store. The tests then check
 * both the widgets and the store fields. Every HomeActivity built through home() is torn down
 * after each test.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.chat.AddFriendActivity;
import com.torsanor.yyushejiao.ui.activity.chat.SearchFriendActivity;
import com.torsanor.yyushejiao.ui.activity.fish.FishFriendActivity;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.fish.FishDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.FisherServer;
import server.Store;

/** The Chat tab (friends, search, requests, messages) and the Fish pond tab (pond, collect, feed, friends). */
@RunWith(RobolectricTestRunner.class)
public class ChatFishTest {
    private FisherServer server;
    private Store store;
    /**
     * Controllers built through home(); tearDown pauses, stops and destroys each of them in that
     * order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * A counter shared across tests that keeps phone numbers distinct when nanoTime readings
     * repeat.
     */
    private static int phones = 0;

    @Before
    public void setUp() {
        server = Robo.server();
        store = server.store;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** An account on the server, known to the IM service (it signed in once). */
    private Store.User account() {
        // The mobile is 137 plus eight zero-padded digits of (microseconds + count) mod 100000000.
        Store.User u = store.addUser("137" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000), "secret1");
        imLogin(u);
        return u;
    }

    private void imLogin(Store.User u) {
        // Only success sets the flag; an error throws AssertionError from inside the callback.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        LoginBusiness.loginIm(u.identifier, u.userSig, new TIMCallBack() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess() { done.set(true); }
        });
        Robo.waitFor(done::get);
    }

    /** The user of the app on this device: its token stored, signed in to IM. */
    private void use(Store.User u) {
        // Token, identifier and userSig are all stored before the IM login, so the screens see
        // this user whichever of them they read.
        SpUtils.put(RuntimeEnvironment.getApplication(), "App-Token", store.login(u));
        SpUtils.put(RuntimeEnvironment.getApplication(), "identifier", u.identifier);
        SpUtils.put(RuntimeEnvironment.getApplication(), "userSig", u.userSig);
        imLogin(u);
    }

    /**
     * Turns a callback-style call into a value. The callback stores either the result or the text
     * "error <code>", and the method waits until one of them is set. On error the cast still
     * returns that text, which is why request and accept hand back a plain Object.
     */
    private <T> T im(java.util.function.Consumer<TIMValueCallBack<T>> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new TIMValueCallBack<T>() {
            public void onError(int code, String desc) { got.set("error " + code); }
            public void onSuccess(T t) { got.set(t); }
        });
        Robo.waitFor(() -> got.get() != null);
        @SuppressWarnings("unchecked") T t = (T) got.get();
        return t;
    }

    private Object request(Store.User from, Store.User to) {
        // IM acts as whoever signed in last, so each helper signs in as its acting user first, and
        // that user stays signed in afterwards.
        imLogin(from);
        return im((TIMValueCallBack<TIMFriendResult> cb) -> TIMFriendshipManagerExt.getInstance().addFriend(to.identifier, cb));
    }

    private Object accept(Store.User by, Store.User from) {
        imLogin(by);
        return im((TIMValueCallBack<TIMFriendResult> cb) -> FriendshipManagerPresenter.acceptFriendRequest(from.identifier, cb));
    }

    private List<String> friendsOf(Store.User u) {
        imLogin(u);
        List<String> ids = new ArrayList<>();
        for (TIMUserProfile p : this.<List<TIMUserProfile>>im(cb -> TIMFriendshipManagerExt.getInstance().getFriendList(cb))) ids.add(p.getIdentifier());
        return ids;
    }

    private HomeActivity home(int tab) {
        // setup() takes the activity through create, start and resume before the tab is chosen.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(c);
        return select(c.get(), tab);
    }

    private static HomeActivity select(HomeActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.tl_home)).getTabAt(tab).select();
        // Selecting a tab queues main-thread work; idling runs it before the caller looks up the
        // tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Activity next() {
        // A one-element array lets the lambda keep the activity it polled.
        Activity[] a = {null};
        Robo.waitFor(() -> (a[0] = Robo.next()) != null);
        return a[0];
    }

    private static List<String> rowTexts(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i)));
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only text views currently shown count, so hidden views never match an expected text;
        // children are visited depth first in child order.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void fedHoursAgo(Store.User u, int hours) {
        synchronized (store) {
            // Both fedAt and grownTo move back by hours × Store.HOUR from store.now(); hours 3
            // puts both three HOURs in the past.
            for (Store.Fish f : u.pool) f.fedAt = f.grownTo = store.now() - hours * Store.HOUR;
        }
    }

    // The 好友 tab lists the IM friends; a tap opens that friend's page.
    @Test
    public void friendsTabListsFriendsAndOpensOne() {
        // The request from friend accepted by me makes the two IM friends before the screen opens.
        Store.User me = account(), friend = account();
        request(friend, me);
        accept(me, friend);
        use(me);
        HomeActivity home = select(select(home(1), 2), 1);   // away to the pond and back: the chat tab keeps its pages
        assertTrue(Robo.shows(home, "聊天"));
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The friends list sits behind tab 1 of the chat's inner tab_layout.
        ListView list = home.findViewById(R.id.list_view);
        Robo.waitFor(() -> rowTexts(list).contains(friend.identifier));
        // The first row is the only friend me has.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity page = next();
        assertTrue(page instanceof AddFriendActivity);
        assertEquals(friend.identifier, page.getIntent().getStringExtra("id"));
        Robo.waitFor(() -> text(page, R.id.tv_friend_name).equals(friend.identifier));
    }

    // The + button searches a user by identifier, opens them and sends a friend request; unknown ones are said so.
    @Test
    public void searchOpensUserAndSendsRequest() {
        Store.User other = account(), me = account();
        use(me);
        Robo.click(home(1), R.id.iv_right_button);
        Activity search = next();
        assertTrue(search instanceof SearchFriendActivity);
        // A prefixed identifier that no account carries brings the not-found message and opens
        // nothing.
        Robo.type(search, R.id.edt_search_id, "nobody" + other.identifier);
        Robo.click(search, R.id.tv_search_confirm);
        Robo.waitFor(() -> Robo.shows(search, "用户不存在"));
        Robo.type(search, R.id.edt_search_id, other.identifier);
        Robo.click(search, R.id.tv_search_confirm);
        Activity page = next();
        assertEquals(other.identifier, page.getIntent().getStringExtra("id"));
        Robo.click(page, R.id.tv_add_friend);
        Robo.waitFor(() -> Robo.shows(page, "好友申请已发送"));
        // The request went from me to other, so other accepts it; friendsOf then signs back in as
        // me.
        accept(other, me);
        assertTrue(friendsOf(me).contains(other.identifier));
    }

    // The 消息 tab lists received requests (accept makes both friends); a voice plays on a tap, a file is saved.
    @Test
    public void messagesAcceptRequestPlayVoiceSaveFile() throws Exception {
        Store.User me = account(), other = account();
        request(other, me);
        use(me);
        // Two messages from other reach me before Home is built: a 3-second voice on an empty temp
        // file, and a file with a name unique per run so no saved copy already exists.
        File voice = File.createTempFile("voice", ".amr"), doc = File.createTempFile("doc", ".txt");
        Files.write(doc.toPath(), "报价单".getBytes("UTF-8"));
        TIMMessage v = new TIMMessage(), f = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath(voice.getPath());
        sound.setDuration(3);
        v.addElement(sound);
        TIMFileElem file = new TIMFileElem();
        file.setPath(doc.getPath());
        String name = "quote" + System.nanoTime() + ".txt";
        file.setFileName(name);
        f.addElement(file);
        IMCloud.deliver(other.identifier, me.identifier, v);
        IMCloud.deliver(other.identifier, me.identifier, f);

        HomeActivity home = home(1);
        ListView requests = home.findViewById(R.id.lv_requests), messages = home.findViewById(R.id.lv_messages);
        Robo.waitFor(() -> rowTexts(requests).contains(other.identifier) && messages.getChildCount() == 2);
        // The voice row shows its duration as 3’ and the file row shows its file name.
        assertTrue(rowTexts(messages).contains("3’") && rowTexts(messages).contains(name));
        // Tapping a request row's status accepts it, and the row then reads 已同意.
        requests.getChildAt(0).findViewById(R.id.status).performClick();
        Robo.waitFor(() -> rowTexts(requests).contains("已同意"));

        // Any media source is reported as 3000 ms long so playback can start on the empty voice
        // file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ViewGroup bubble = messages.getChildAt(0).findViewById(R.id.ll_chat_left);
        // The bubble's first child's first child carries the playing animation, and it running
        // means playback began.
        AnimationDrawable playing = (AnimationDrawable) ((ViewGroup) bubble.getChildAt(0)).getChildAt(0).getBackground();
        bubble.performClick();
        Robo.waitFor(playing::isRunning);

        // The file goes to the public Downloads directory under its file name. The second tap
        // finds it there and only toasts.
        messages.performItemClick(messages.getChildAt(1), 1, 1);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        Robo.waitFor(saved::exists);
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(saved.toPath()));
        messages.performItemClick(messages.getChildAt(1), 1, 1);
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());

        assertTrue(friendsOf(other).contains(me.identifier));
        assertTrue(friendsOf(me).contains(other.identifier));
    }

    @Test
    public void recycledRequestRowAcceptsNoOtherRequest() {
        // me holds one incoming request from asker and one outgoing request to asked.
        Store.User me = account(), asker = account(), asked = account();
        request(asker, me);
        request(me, asked);
        use(me);
        ListView requests = home(1).findViewById(R.id.lv_requests);
        Robo.waitFor(() -> requests.getAdapter().getCount() == 2);
        // The adapter's order isn't assumed; incoming is the position whose item belongs to asker.
        int incoming = asker.identifier.equals(((com.torsanor.yyushejiao.ui.activity.chat.ContactItem) requests.getAdapter().getItem(0)).getIdentifier()) ? 0 : 1;
        // The incoming row's view is passed back in as convertView for the other position. Tapping
        // that reused row's status must not accept asker's request.
        View row = requests.getAdapter().getView(incoming, null, requests);
        View recycled = requests.getAdapter().getView(1 - incoming, row, requests);
        recycled.findViewById(R.id.status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(friendsOf(me).contains(asker.identifier));
    }

    // The Chat tab lets go of its bindings when left and reads the requests again on return; Mine, left
    // before its answers arrive, still takes them.
    @Test
    public void chatTabLeftAndShownAgain() {
        Store.User me = account(), asker = account();
        use(me);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(c);
        View chatAdd = select(c.get(), 1).findViewById(R.id.iv_right_button);
        // Tab 3 (Mine) then tab 2 (pond): Mine is left before its answers arrive.
        select(select(c.get(), 3), 2);
        // Leaving the chat tab removed the + button's click listener.
        assertFalse(chatAdd.hasOnClickListeners());
        // The request comes in while the chat tab is away. imLogin(me) afterwards restores the
        // device's IM user, which request switched to asker.
        request(asker, me);
        imLogin(me);
        // A feed count of 5 shows the pond has loaded.
        Robo.waitFor(() -> text(c.get(), R.id.feed_count).equals("5"));
        ListView requests = select(c.get(), 1).findViewById(R.id.lv_requests);
        Robo.waitFor(() -> requests.getAdapter().getCount() == 1);
        // Back on chat, the requests are read again and the new one appears. Mine's gold text is
        // filled even though that tab was left before its answer.
        Robo.waitFor(() -> text(select(c.get(), 3), R.id.tv_mine_gold).length() > 0);
    }

    // The pond shows the user's avatar, the fish in their colours swimming, shells and feed.
    @Test
    public void pondShowsAvatarFishShellsAndFeed() throws Exception {
        Store.User me = account();
        // An 8×8 red PNG serves as the avatar. A red pixel at (2, 2) proves the shown picture is
        // this one and not a placeholder.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        synchronized (store) {
            store.files.put("avatar" + me.id + ".png", png.toByteArray());
            me.image = "/files/avatar" + me.id + ".png";
        }
        // Shells grow at three per hour for a new account's pond: 3 hours gives 9 here, 2 hours
        // gives 6 when collecting, and 8 hours gives 24 for a fish friend.
        fedHoursAgo(me, 3);
        use(me);
        HomeActivity home = home(2);
        Robo.waitFor(() -> text(home, R.id.sp_count).equals("9") && text(home, R.id.feed_count).equals("5"));
        ImageView photo = home.findViewById(R.id.photo);
        Robo.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(2, 2) == Color.RED);
        ViewGroup pond = home.findViewById(R.id.fish_pond);
        // One view per fish in the account's pool, three of them.
        assertEquals(3, pond.getChildCount());
        for (int i = 0; i < 3; i++) {
            // A Canvas subclass records each drawOval paint colour. Each fish must draw exactly
            // one oval, its body, in its stored r, g, b colour.
            List<Integer> bodies = new ArrayList<>();
            ((FishDrawable) ((ImageView) pond.getChildAt(i)).getDrawable()).draw(new Canvas() {
                @Override
                public void drawOval(RectF oval, Paint paint) {
                    bodies.add(paint.getColor());
                }
            });
            Store.Fish f = me.pool.get(i);
            assertEquals(Collections.singletonList(Color.rgb(f.r, f.g, f.b)), bodies);
        }
        select(select(home, 3), 2);   // away to the Mine tab and back: the same fish swim on
        assertEquals(3, pond.getChildCount());
        View fish = pond.getChildAt(0);
        float x = fish.getTranslationX(), y = fish.getTranslationY();
        // The main looper advances in half-second steps until the first fish has moved from where
        // it was.
        Robo.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return fish.getTranslationX() != x || fish.getTranslationY() != y;
        });
    }

    @Test
    public void leavingTheAppRightAfterTappingThePond() {
        use(account());
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Tapping the pond shows right_linear.
        Robo.click(select(c.get(), 2), R.id.fish_pond);
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.right_linear).getVisibility());
        c.pause().stop().destroy();
        // Destroying the activity right away and then running nine seconds of queued work must not
        // throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    }

    // Collecting moves the pond's shells to the account; the pond's count resets.
    @Test
    public void collectMovesShellsToAccount() {
        Store.User me = account();
        fedHoursAgo(me, 2);
        use(me);
        HomeActivity home = home(3);   // the Mine tab, then the pond: the Mine tab shows the collected shells on return
        // The Mine tab shows 0 collected shells first.
        Robo.waitFor(() -> text(home, R.id.tv_mine_fragment).equals("0"));
        select(home, 2);
        // Two hours since feeding gives 6 shells.
        Robo.waitFor(() -> text(home, R.id.sp_count).equals("6"));
        Robo.click(home, R.id.btn_collect);
        Robo.waitFor(() -> text(home, R.id.sp_count).equals("0"));
        assertEquals("收取碎片成功", ShadowToast.getTextOfLatestToast());
        // The 6 shells land on the account, and Mine shows them on return.
        assertEquals(6, me.fragment);
        select(home, 3);
        Robo.waitFor(() -> text(home, R.id.tv_mine_fragment).equals("6"));
        select(home, 2);
        // With the pond's count at 0, the second collect is answered at once by a toast, with no
        // wait.
        Robo.click(home, R.id.btn_collect);
        assertEquals("暂无可收取的碎片", ShadowToast.getTextOfLatestToast());
    }

    // Feeding uses one bag per hungry fish; fed fish refuse more; with no bags left the server says so.
    @Test
    public void feedingCountsDownThenServerRefuses() {
        Store.User me = account();
        use(me);
        HomeActivity home = home(2);
        Robo.waitFor(() -> text(home, R.id.feed_count).equals("5"));
        // A new account starts with 5 bags. Per the toast it has 3 hungry fish, so one tap uses 3
        // and leaves 2.
        Robo.click(home, R.id.fish_fed);
        Robo.waitFor(() -> text(home, R.id.feed_count).equals("2"));
        assertEquals("您一共喂食了3袋饲料", ShadowToast.getTextOfLatestToast());
        Robo.click(home, R.id.fish_fed);
        // Fish just fed refuse another feeding.
        Robo.waitFor(() -> "鱼儿都吃饱了".equals(ShadowToast.getTextOfLatestToast()));
        // Fish made hungry again after 9 hours while the store's feed is 0: the server refuses
        // this time.
        fedHoursAgo(me, 9);
        synchronized (store) {
            me.feed = 0;
        }
        Robo.click(home, R.id.fish_fed);
        Robo.waitFor(() -> "今天的饲料已用完，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // The count shown stays at the 2 left after the first feeding.
        assertEquals("2", text(home, R.id.feed_count));
    }

    // The fish friends with their shells; a tap steals a share into the user's account, once a day.
    @Test
    public void fishFriendsStealOncePerDay() {
        // friend and stranger were both fed 8 hours ago, so each holds 24 shells; only friend
        // becomes an IM friend of me.
        Store.User friend = account(), stranger = account(), me = account();
        for (Store.User u : new Store.User[] {friend, stranger}) {
            fedHoursAgo(u, 8);
            u.nickName = "鱼友" + u.id;
        }
        request(friend, me);
        accept(me, friend);
        use(me);
        Robo.click(home(2), R.id.fish_friend);
        Activity screen = next();
        assertTrue(screen instanceof FishFriendActivity);
        RecyclerView list = screen.findViewById(R.id.rv_fish_friend);
        Robo.waitFor(() -> rowTexts(list).contains(friend.nickName));
        assertEquals(Arrays.asList(friend.nickName, "可收取碎片为24"), rowTexts(list));   // the IM friend, not the stranger
        list.getChildAt(0).performClick();
        // One steal takes 6 of the 24, leaving 18 and adding 6 to me.
        Robo.waitFor(() -> "偷到了6个碎片".equals(ShadowToast.getTextOfLatestToast()) && rowTexts(list).contains("可收取碎片为18"));
        assertEquals(6, me.fragment);
        list.getChildAt(0).performClick();
        // A second steal the same day is refused and the account stays at 6.
        Robo.waitFor(() -> "没有可偷的碎片，或今天已经偷过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, me.fragment);
    }
}
