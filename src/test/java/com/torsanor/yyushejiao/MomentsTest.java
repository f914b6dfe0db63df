/*
 * Covers the Social tab and the moment screens against a FisherServer store, with the device's
 * location lookup and image library replaced. Place shadows Geocoder so every fix resolves to one
 * fixed address, and the Media provider, registered under the "media" authority, hands the picker
 * the paths added by picture(), newest first. Tests seed users and moments through synchronized
 * helpers, then drive screens, pick pictures with pick(), and read rows laid out by row(). Many
 * list assertions count a header row and a trailing load-more row besides the data, so positions
 * are offset by one from the data's own order.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.imagepicker.ui.ImageGridActivity;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.LookBigPicActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AboutMeActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AddMomentActivity;
import com.torsanor.yyushejiao.ui.activity.moment.AddProductActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MineMomentActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MomentDtlActivity;
import com.torsanor.yyushejiao.ui.activity.user.HomePageActivity;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.FisherServer;
import server.Store;

/** Moments: the Social tab, publishing, the big-picture viewer, detail, home pages, my shelf, about me. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MomentsTest.Place.class)
public class MomentsTest {
    private FisherServer server;
    private Store.User me;
    /**
     * Shared across tests and only incremented, so numbers built from it stay distinct even when
     * two users are created within the same microsecond.
     */
    private static int phones;

    /** The device's address lookup: every fix is in one street of Shenzhen. */
    @Implements(Geocoder.class)
    public static class Place {
        /**
         * isPresent returns true so the app uses the geocoder instead of skipping the address
         * lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            a.setThoroughfare("科技路");
            return Collections.singletonList(a);
        }
    }

    /** The device's pictures, as MediaStore lists them: newest first. */
    public static class Media extends ContentProvider {
        /**
         * Static so that picture() and the provider instance share one list; setUp clears it
         * before each test and registers the provider anew.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = paths.size() - 1; i >= 0; i--) cursor.addRow(new Object[]{paths.get(i)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider methods do nothing; the picker only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        server = Robo.server();
        me = user();
        SpUtils.put(RuntimeEnvironment.getApplication(), "App-Token", server.store.login(me));
        // The user id is saved beside the token, as the screens that tell own posts from others'
        // read it.
        SpUtils.put(RuntimeEnvironment.getApplication(), "id", String.valueOf(me.id));
        Media.paths.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private Store.User user() {
        synchronized (server.store) {
            // The mobile is "137" plus eight digits from microseconds plus the counter: nanoTime
            // 5000000000 with phones 0 gives 5000000, padded to 05000000, so the number is
            // 13705000000.
            return server.store.addUser("137" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000), "secret1");
        }
    }

    private Store.Moment post(Store.User u, String type, String message) {
        // Moments are added under the store's monitor, as the server may be reading the store at
        // the same time.
        synchronized (server.store) {
            Store.Moment n = new Store.Moment();
            n.id = server.store.nextId();
            n.userId = u.id;
            // Type "1" is a text moment; type "2" carries comma-separated picture urls in message,
            // as the picture tests post.
            n.newType = type;
            n.message = message;
            n.title = "";
            // createTime comes from the store's clock, so each later post counts as newer in the
            // newest-first lists.
            n.createTime = server.store.time();
            server.store.moments.put(n.id, n);
            return n;
        }
    }

    /** A picture on the device, registered with MediaStore. */
    private File picture(String name) throws Exception {
        // Each picture is a 40 by 40 blue PNG in the cache directory, and its path is appended to
        // Media.paths, so call order decides the picker's order.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.paths.add(file.getPath());
        return file;
    }

    /** Taps a picture slot, picks the picture in the picker and hands its answer back to the screen. */
    @SuppressWarnings("unchecked")
    private Intent pick(Activity screen, int slot, File picture) {
        // The picker is expected to be an ImageGridActivity.
        Robo.click(screen, slot);
        ImageGridActivity picker = (ImageGridActivity) Robo.next();
        AbsListView grid = picker.findViewById(R.id.gv_images);
        // The grid position is found by looking the file's path up in the adapter, so the test
        // picks the right picture regardless of how many others exist.
        grid.performItemClick(null, ((ArrayAdapter<String>) grid.getAdapter()).getPosition(picture.getPath()), 0);
        // One tap must finish the picker, so a single-selection result is already set.
        assertTrue(picker.isFinishing());
        Intent answer = shadowOf(picker).getResultIntent();
        // The request intent is built afresh for ImageGridActivity; the answer is returned so
        // callers can inspect the picker's result.
        shadowOf(screen).receiveResult(new Intent(screen, ImageGridActivity.class), shadowOf(picker).getResultCode(), answer);
        return answer;
    }

    /** Gives the device a location fix and allows the permissions the publish screen asks for. */
    private AddMomentActivity located(AddMomentActivity screen) throws Exception {
        // The fix is set as the GPS provider's last known location before permissions are granted,
        // so the screen finds it as soon as it may ask.
        LocationManager manager = (LocationManager) screen.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.94);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robo.grantRequested(screen);
        // The private street field is read by reflection; once it is non-null the reverse
        // geocoding has finished and publishing can carry an address.
        java.lang.reflect.Field street = AddMomentActivity.class.getDeclaredField("street");
        street.setAccessible(true);
        Robo.waitFor(() -> {
            try {
                return street.get(screen) != null;
            } catch (IllegalAccessException e) {
                // The field was made accessible above, so this exception is turned into a test
                // failure instead of being declared.
                throw new AssertionError(e);
            }
        });
        return screen;
    }

    /** The list's row at that position, laid out as on a phone screen. */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Scrolling first and then measuring and laying out at 480 by 800 makes the RecyclerView
        // bind a holder for the position; if it is not bound, findViewHolderForAdapterPosition
        // returns null and the call fails.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity screen, int listId) {
        // The count comes from the adapter, so it includes rows not laid out on screen.
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void menu(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    private static int icon(View view, int id) {
        // Returns the drawable's source resource id, letting tests tell which icon an ImageView
        // shows.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void socialTabListsAllNewestFirstRefreshesLoadsMoreAndOpensDetail() {
        Store.User other = user();
        // Twenty-two posts alternate authors: even numbers belong to the other user, so post 22,
        // the newest, is theirs.
        for (int i = 1; i <= 22; i++) post(i % 2 == 0 ? other : me, "1", "鱼讯" + i);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first page holds 20 moments, so posts 22 down to 3 are shown and posts 2 and 1 wait
        // for the next page.
        Robo.waitFor(() -> count(home, R.id.rv_moments) == 20);
        assertEquals("鱼讯22", text(row(home, R.id.rv_moments, 0), R.id.tv_moment_content));
        assertEquals(other.nickName, text(row(home, R.id.rv_moments, 0), R.id.tv_moment_user_name));
        // Row 19 holds post 3, since 22 - 19 = 3.
        assertEquals("鱼讯3", text(row(home, R.id.rv_moments, 19), R.id.tv_moment_content));
        // Laying out row 0 again puts the list back at the top, so the scroll below reaches the
        // end from a known start.
        row(home, R.id.rv_moments, 0);
        ((RecyclerView) home.findViewById(R.id.rv_moments)).scrollBy(0, 100000); // to the end: the next page, from row 21
        Robo.waitFor(() -> count(home, R.id.rv_moments) > 20);
        // The next page continues at row 20 with post 2.
        assertEquals("鱼讯2", text(row(home, R.id.rv_moments, 20), R.id.tv_moment_content));
        Store.Moment newest = post(other, "1", "刚钓的");
        ((TwinklingRefreshLayout) home.findViewById(R.id.trl_moments)).startRefresh();
        Robo.waitFor(() -> count(home, R.id.rv_moments) > 0 && "刚钓的".equals(text(row(home, R.id.rv_moments, 0), R.id.tv_moment_content)));
        // Refresh reloads only the first page: 20 rows with the new post on top, dropping the
        // extra page.
        assertEquals(20, count(home, R.id.rv_moments));
        row(home, R.id.rv_moments, 0).performClick();
        Activity detail = Robo.next();
        assertTrue(detail instanceof MomentDtlActivity);
        // The detail list's first row shows the moment itself, and the intent carries its id as a
        // string.
        Robo.waitFor(() -> "刚钓的".equals(text(row(detail, R.id.rv_moment_dtl_comments, 0), R.id.tv_moment_content)));
        assertEquals(String.valueOf(newest.id), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void publishTextMomentFromTheSocialTab() throws Exception {
        // The feed's controller is kept so that it can be resumed after publishing.
        ActivityController<HomeActivity> feed = Robolectric.buildActivity(HomeActivity.class).setup();
        Robo.click(feed.get(), R.id.iv_right_button);
        AddMomentActivity screen = located((AddMomentActivity) Robo.next());
        Robo.type(screen, R.id.edt_add_moment_title, "周末");
        Robo.click(screen, R.id.tv_add_moment_confirm);
        // A title alone is refused: content is required.
        assertTrue(Robo.shows(screen, "请先输入动态内容"));
        Robo.type(screen, R.id.edt_add_moment_content, "水库钓到一条草鱼");
        Robo.click(screen, R.id.tv_add_moment_confirm);
        Robo.waitFor(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Returning to the feed reloads it, and the new moment must appear on top with its title.
        feed.pause().stop().restart().start().resume();
        Robo.waitFor(() -> count(feed.get(), R.id.rv_moments) > 0
                && "水库钓到一条草鱼".equals(text(row(feed.get(), R.id.rv_moments, 0), R.id.tv_moment_content)));
        assertEquals("周末", text(row(feed.get(), R.id.rv_moments, 0), R.id.tv_moment_title));
        Store.Moment sent = server.store.moments.values().stream().filter(n -> n.userId == me.id).findFirst().get();
        // City and street come from the Place shadow's fixed address.
        assertEquals("深圳市", sent.city);
        assertEquals("科技路", sent.street);
    }

    @Test
    public void publishScreenDoesNotAskAgainForPermissionsDeniedForGood() {
        AddMomentActivity screen = Robo.start(AddMomentActivity.class, null);
        // After a permanent denial and an idle looper, the last permission request must still be
        // the same object, so the screen asked for nothing again.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Robo.denyRequested(screen);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(request, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void recycledMomentRowShowsOnlyItsOwnPictures() {
        // The picture post is added first, so newest first it sits at position 1, and the
        // text-only post with an empty message is at position 0.
        post(me, "2", "/files/x1.png");
        post(me, "2", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Robo.waitFor(() -> count(home, R.id.rv_moments) >= 2); // the newest two first
        RecyclerView list = home.findViewById(R.id.rv_moments);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is created and bound twice, as recycling would do.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.egv_moment).getVisibility());
        adapter.bindViewHolder(holder, 0);
        // Rebinding to the post without pictures must hide the grid, not keep the previous post's
        // pictures.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.egv_moment).getVisibility());
    }

    @Test
    public void publishImageMomentUploadsPicksAndShowsTheGrid() throws Exception {
        File picture = picture("pond.png");
        AddMomentActivity screen = located(Robo.start(AddMomentActivity.class, null));
        // Selecting the image type makes a picture required before publishing.
        Robo.click(screen, R.id.rb_add_moment_img);
        Robo.click(screen, R.id.tv_add_moment_confirm);
        assertTrue(Robo.shows(screen, "请先上传图片"));
        pick(screen, R.id.iv_add_moment1, picture);
        // After the first picture is uploaded, the second slot appears.
        Robo.waitFor(() -> screen.findViewById(R.id.iv_add_moment2).getVisibility() == View.VISIBLE);
        assertTrue(Robo.shows(screen, "上传成功"));
        // The first slot must no longer show the add-image placeholder.
        assertFalse(icon(screen.getWindow().getDecorView(), R.id.iv_add_moment1) == R.drawable.ic_add_image); // the picked picture shows
        Robo.click(screen, R.id.tv_add_moment_confirm);
        Robo.waitFor(screen::isFinishing);
        // The upload answer's url is kept in the moment.
        Store.Moment sent = server.store.moments.values().stream().filter(n -> n.userId == me.id).findFirst().get();
        assertEquals("2", sent.newType);
        // For a type "2" moment the message holds the uploaded url, which starts with "/files/".
        assertTrue(sent.message.startsWith("/files/"));
        HomeActivity home = Robo.start(HomeActivity.class, null);
        Robo.waitFor(() -> count(home, R.id.rv_moments) > 0);
        AbsListView grid = row(home, R.id.rv_moments, 0).findViewById(R.id.egv_moment);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The feed row's grid has one picture, and tapping it opens a viewer whose pager holds
        // that single page.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        LookBigPicActivity viewer = (LookBigPicActivity) Robo.next();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_big_pic)).getAdapter().getCount());
    }

    @Test
    public void pickerListsTheDeviceImagesNewestFirstAndReturnsTheTappedOne() throws Exception {
        // a.png is added before b.png, so b.png is newer and comes first in the picker.
        File older = picture("a.png"), newer = picture("b.png");
        AddProductActivity screen = Robo.start(AddProductActivity.class, null);
        Robo.click(screen, R.id.iv_add_product_img);
        ImageGridActivity picker = (ImageGridActivity) Robo.next();
        AbsListView grid = picker.findViewById(R.id.gv_images);
        assertEquals(newer.getPath(), grid.getAdapter().getItem(0));
        assertEquals(older.getPath(), grid.getAdapter().getItem(1));
        // Tapping position 1 picks the older picture.
        grid.performItemClick(null, 1, 1);
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(picker).getResultCode());
        // The result carries a list of ImageItem under the picker's result key; its first item's
        // path must be the tapped file.
        ArrayList<?> items = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertEquals(older.getPath(), ((ImageItem) items.get(0)).path);
    }

    @Test
    public void detailCommentsLikesUnlikesAndOpensPictures() {
        Store.User author = user();
        Store.Moment moment = post(author, "2", "/files/x1.png,/files/x2.png");
        // shelf false opens the detail in its moment view; the id is passed as a string.
        MomentDtlActivity screen = Robo.start(MomentDtlActivity.class,
                new Intent().putExtra("id", String.valueOf(moment.id)).putExtra("shelf", false));
        int list = R.id.rv_moment_dtl_comments;
        Robo.waitFor(() -> author.nickName.equals(text(row(screen, list, 0), R.id.tv_moment_user_name)));
        // Row 0 is the header showing the moment, kept for reading counters and tapping like.
        View header = row(screen, list, 0);
        Robo.click(screen, R.id.tv_moment_send);
        assertTrue(Robo.shows(screen, "请先输入评论内容"));
        Robo.type(screen, R.id.edt_moment_comment, "好大的鱼");
        Robo.click(screen, R.id.tv_moment_send);
        // One comment gives three rows: the header, the comment and the trailing row; the header's
        // comment counter becomes "1".
        Robo.waitFor(() -> count(screen, list) == 3 && "1".equals(text(header, R.id.tv_moment_comment_num)));
        assertEquals("好大的鱼", text(row(screen, list, 1), R.id.tv_comment_message));
        assertEquals(me.nickName, text(row(screen, list, 1), R.id.tv_comment_user_name));
        // The input is cleared after sending.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edt_moment_comment));
        // Like toggles: off to on raises the count to 1, tapping again returns it to 0 and the off
        // icon.
        assertEquals(R.drawable.ic_like_off, icon(header, R.id.iv_moment_like));
        header.findViewById(R.id.iv_moment_like).performClick();
        Robo.waitFor(() -> "1".equals(text(header, R.id.tv_moment_like_num)));
        assertEquals(R.drawable.ic_like_on, icon(header, R.id.iv_moment_like));
        header.findViewById(R.id.iv_moment_like).performClick();
        Robo.waitFor(() -> "0".equals(text(header, R.id.tv_moment_like_num)));
        assertEquals(R.drawable.ic_like_off, icon(header, R.id.iv_moment_like));
        ((AbsListView) header.findViewById(R.id.egv_moment_dtl)).performItemClick(null, 1, 1);
        // Tapping the second of the two pictures opens the viewer on page 1.
        LookBigPicActivity viewer = (LookBigPicActivity) Robo.next();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_big_pic)).getCurrentItem());
        ((ViewPager) viewer.findViewById(R.id.vp_big_pic)).getChildAt(0).findViewById(R.id.pv).performClick();
        // Tapping a picture in the viewer closes it.
        assertTrue(viewer.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commentPageThatFailedToLoadIsAskedForAgain() throws Exception {
        Store.Moment moment = post(me, "1", "评论很多");
        synchronized (server.store) {
            // 45 replies are more than two pages of 20, so a load-more row stays after the second
            // page.
            for (int i = 1; i <= 45; i++) {
                Store.Reply reply = new Store.Reply();
                reply.id = server.store.nextId();
                reply.userId = me.id;
                reply.message = "评论" + i;
                reply.createTime = server.store.time();
                moment.replies.add(reply);
            }
        }
        MomentDtlActivity screen = Robo.start(MomentDtlActivity.class,
                new Intent().putExtra("id", String.valueOf(moment.id)).putExtra("shelf", false));
        RecyclerView list = screen.findViewById(R.id.rv_moment_dtl_comments);
        Robo.waitFor(() -> count(screen, list.getId()) > 20);
        // With 20 replies on the first page, firstPage is 22: header at 0, replies 1 to 20 at
        // positions 1 to 20, and the load-more row at 21.
        int firstPage = count(screen, list.getId());
        // The next page's answer cannot be read once (as a dropped connection), then the server answers again.
        java.lang.reflect.Field field = FisherServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        // The server's private route table is replaced for one request by reflection.
        java.util.Map<String, FisherServer.Handler> routes = (java.util.Map<String, FisherServer.Handler>) field.get(server);
        String path = "/api/v1/user/social/queryReply";
        FisherServer.Handler real = routes.get(path);
        routes.put(path, r -> {
            routes.put(path, real);
            return new FisherServer.Envelope(FisherServer.m("status", 0, "error", null, "data", "断开"));
        });
        row(screen, list.getId(), firstPage - 1).performClick(); // 加载更多
        // The wait needs both the real handler restored and the network error shown, so the
        // failing answer was delivered and handled.
        Robo.waitFor(() -> routes.get(path) == real && Robo.shows(screen, "网络错误"));
        // Tapping load more again must request the same page rather than skip it.
        row(screen, list.getId(), firstPage - 1).performClick();
        Robo.waitFor(() -> count(screen, list.getId()) > firstPage);
        assertEquals(firstPage + 20, count(screen, list.getId()));
        // With firstPage 22, the load-more position 21 now holds the 21st reply, and 20 rows were
        // added, confirming no page was lost.
        assertEquals("评论21", text(row(screen, list.getId(), firstPage - 1), R.id.tv_comment_message));
    }

    @Test
    public void authorPageFromTheDetailShowsProfileMomentsAndAuctions() {
        Store.User author = user();
        post(author, "1", "作者的动态");
        synchronized (server.store) {
            // The product has price 88 and stock 3.
            server.store.addProduct(author, "鱼竿", 88, 3, "/files/rod.png");
        }
        MomentDtlActivity detail = Robo.start(MomentDtlActivity.class, new Intent()
                .putExtra("id", String.valueOf(post(author, "1", "再来一条").id)).putExtra("shelf", false));
        Robo.waitFor(() -> author.nickName.equals(text(row(detail, R.id.rv_moment_dtl_comments, 0), R.id.tv_moment_user_name)));
        row(detail, R.id.rv_moment_dtl_comments, 0).findViewById(R.id.civ_moment_user_avatar).performClick();
        HomePageActivity page = (HomePageActivity) Robo.next();
        // The home page list has four rows: the author's header, the two moments newest first, and
        // the trailing row.
        Robo.waitFor(() -> count(page, R.id.rv_mine_moment) == 4 && author.nickName.equals(text(row(page, R.id.rv_mine_moment, 0), R.id.tv_home_page_name)));
        assertEquals("再来一条", text(row(page, R.id.rv_mine_moment, 1), R.id.tv_moment_content));
        assertEquals("作者的动态", text(row(page, R.id.rv_mine_moment, 2), R.id.tv_moment_content));
        // The auction switch in the header replaces the moments list with the auction list, whose
        // three rows are header, product and trailing row.
        row(page, R.id.rv_mine_moment, 0).findViewById(R.id.ll_home_auction).performClick();
        Robo.waitFor(() -> count(page, R.id.rv_mine_auction) == 3);
        assertEquals(View.GONE, page.findViewById(R.id.trl_mine_moment).getVisibility());
        assertEquals("鱼竿", text(row(page, R.id.rv_mine_auction, 1), R.id.tv_auction_name));
        // Prices are shown with two decimals, so 88 reads "88.00".
        assertEquals("88.00", text(row(page, R.id.rv_mine_auction, 1), R.id.tv_auction_price));
    }

    @Test
    public void myMomentsListAndDeleteOne() {
        post(me, "1", "第一条");
        post(me, "1", "第二条");
        MineMomentActivity screen = Robo.start(MineMomentActivity.class, null);
        int list = R.id.rv_mine_moment;
        // Four rows again: header, the two posts newest first, and the trailing row.
        Robo.waitFor(() -> count(screen, list) == 4 && me.nickName.equals(text(row(screen, list, 0), R.id.tv_home_page_name)));
        assertEquals("第二条", text(row(screen, list, 1), R.id.tv_moment_content));
        row(screen, list, 1).findViewById(R.id.iv_moment_more).performClick();
        menu(R.id.tv_dialog_delete);
        // Deleting through the row's more menu removes the post from the store and leaves three
        // rows.
        Robo.waitFor(() -> Robo.shows(screen, "删除成功") && count(screen, list) == 3);
        assertEquals("第一条", text(row(screen, list, 1), R.id.tv_moment_content));
        assertFalse(server.store.moments.values().stream().anyMatch(n -> "第二条".equals(n.message)));
    }

    private AddProductActivity submit(AddProductActivity screen, String message) {
        // Product forms submit through the confirm view with this id.
        Robo.click(screen, R.id.tv_login_confirm);
        Robo.waitFor(() -> Robo.shows(screen, message));
        return screen;
    }

    @Test
    public void myAuctionsAddEditOpenAndDeleteAProduct() throws Exception {
        File picture = picture("rod.png");
        ActivityController<MineMomentActivity> shelf = Robolectric.buildActivity(MineMomentActivity.class).setup();
        MineMomentActivity screen = shelf.get();
        int list = R.id.rv_mine_auction;
        // An empty shelf still has two rows, header and trailing row.
        Robo.waitFor(() -> count(screen, R.id.rv_mine_moment) == 2);
        // The add button stays hidden on the moments view and appears after switching to auctions.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_right_button).getVisibility());
        row(screen, R.id.rv_mine_moment, 0).findViewById(R.id.ll_home_auction).performClick();
        Robo.click(screen, R.id.iv_right_button);
        // The form is validated in order: picture, name, price, stock.
        AddProductActivity add = submit((AddProductActivity) Robo.next(), "请先上传商品图片");
        pick(add, R.id.iv_add_product_img, picture);
        Robo.waitFor(() -> Robo.shows(add, "上传成功"));
        submit(add, "请输入商品名称");
        Robo.type(add, R.id.edt_add_product_name, "碳素鱼竿");
        submit(add, "请输入商品价格");
        Robo.type(add, R.id.edt_add_product_price, "120");
        submit(add, "请输入商品库存");
        Robo.type(add, R.id.edt_add_product_stock, "5");
        submit(add, "提交成功");
        // Returning to the shelf reloads it, and the new product sits at row 1 after the header.
        shelf.pause().stop().restart().start().resume();
        Robo.waitFor(() -> count(screen, list) == 3);
        assertEquals("碳素鱼竿", text(row(screen, list, 1), R.id.tv_auction_name));
        row(screen, list, 1).performClick();
        menu(R.id.tv_dialog_auction_edit);
        AddProductActivity edit = (AddProductActivity) Robo.next();
        Robo.waitFor(() -> "碳素鱼竿".equals(text(edit.getWindow().getDecorView(), R.id.edt_add_product_name)));
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.edt_add_product_stock));
        Robo.type(edit, R.id.edt_add_product_price, "99.5");
        // Holding the store's monitor keeps the server from answering until both taps are made.
        synchronized (server.store) {   // a double tap: the server answers only after both
            Robo.click(edit, R.id.tv_login_confirm);
            Robo.click(edit, R.id.tv_login_confirm);
        }
        // The wait requires the success message and no dialog left showing after the double tap.
        Robo.waitFor(() -> Robo.shows(edit, "提交成功") && !Robo.dialogShowing());
        Store.Product product = server.store.products.values().stream().filter(p -> p.userId == me.id).findFirst().get();
        // The edited price 99.5 reached the store.
        assertEquals(99.5, product.price, 0.001);
        row(screen, list, 1).performClick();
        menu(R.id.tv_dialog_auction_dtl);
        Activity detail = Robo.next();
        // The detail screen receives the product id as a string.
        assertEquals(String.valueOf(product.id), detail.getIntent().getStringExtra("id"));
        Robo.waitFor(() -> Robo.shows(detail, "碳素鱼竿"));
        row(screen, list, 1).performClick();
        menu(R.id.tv_dialog_auction_delete);
        Robo.waitFor(() -> Robo.shows(screen, "删除成功") && count(screen, list) == 2);
        // Deleting leaves two rows and removes the product from the store.
        assertFalse(server.store.products.containsKey(product.id));
    }

    @Test
    public void aboutMeListsLikesAndCommentsRepliesAndDeletes() {
        Store.User fan = user();
        Store.Moment mine = post(me, "1", "我的渔获");
        synchronized (server.store) {
            // The like is added first, so the comment, being newer, is listed at row 0.
            for (String message : new String[]{"赞了你的动态", "评论了你：真肥"}) {
                Store.AboutMe a = new Store.AboutMe();
                a.id = server.store.nextId();
                a.ownerId = me.id;
                a.socialId = mine.id;
                a.fromUserId = fan.id;
                a.message = message;
                a.createTime = server.store.time();
                server.store.aboutMe.add(a);
            }
        }
        AboutMeActivity screen = Robo.start(AboutMeActivity.class, null);
        int list = R.id.rv_about_me;
        Robo.waitFor(() -> count(screen, list) == 2);
        assertEquals("评论了你：真肥", text(row(screen, list, 0), R.id.tv_moment_about_title));
        assertEquals(fan.nickName, text(row(screen, list, 0), R.id.tv_moment_about_name));
        row(screen, list, 0).performClick();
        // Reply opens the detail of the moment the item refers to.
        menu(R.id.tv_dialog_reply);
        Activity detail = Robo.next();
        assertTrue(detail instanceof MomentDtlActivity);
        assertEquals(String.valueOf(mine.id), detail.getIntent().getStringExtra("id"));
        row(screen, list, 0).performClick();
        // Deleting removes only the tapped item: the like remains on screen and is the user's only
        // item in the store.
        menu(R.id.tv_dialog_delete);
        Robo.waitFor(() -> Robo.shows(screen, "删除成功"));
        assertEquals(1, count(screen, list));
        assertEquals("赞了你的动态", text(row(screen, list, 0), R.id.tv_moment_about_title));
        assertEquals(1, server.store.aboutMe.stream().filter(a -> a.ownerId == me.id).count());
    }
}
