/*
 * Exercises the Mine screens one at a time against a FisherServer store with a logged-in user.
 * setUp registers a real image with the media store and writes a small PNG at the path it returns,
 * so the image picker and the upload code read an actual decodable file. pick() carries a picker
 * result back to the calling screen and waits for the upload toast. Most tests then check both the
 * screen and the Store.User fields the server changed. The lifecycle test replays pause, stop,
 * restart and resume by hand to check when the profile keeps local edits and when it reloads.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMCallBack;
import com.torsanor.yyushejiao.ui.activity.WelcomeActivity;
import com.torsanor.yyushejiao.ui.activity.mine.AuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.EnterpriseAuthActivity;
import com.torsanor.yyushejiao.ui.activity.mine.FeedBackActivity;
import com.torsanor.yyushejiao.ui.activity.mine.MessageActivity;
import com.torsanor.yyushejiao.ui.activity.mine.MessageDtlActivity;
import com.torsanor.yyushejiao.ui.activity.settings.ModifyPwdActivity;
import com.torsanor.yyushejiao.ui.activity.settings.SProfileActivity;
import com.torsanor.yyushejiao.ui.activity.settings.SettingsActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.img.full.PicMenuDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.FisherServer;
import server.Store;

/** The Mine part's screens: personal and enterprise auth, feedback, messages, settings and profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws its screens: a picked picture is decoded for real
public class MineTest {
    private FisherServer server;
    private Store.User user;
    private Application app;
    private File photo;

    @Before
    public void setUp() throws Exception {
        server = Robo.server();
        app = RuntimeEnvironment.getApplication();
        user = server.store.addUser("137" + String.format("%08d", System.nanoTime() % 100000000), "secret1");
        // Every test here starts logged in; the token saved under "App-Token" is what the screens
        // send with their requests.
        SpUtils.put(app, "App-Token", server.store.login(user));
        // The device's image: registered with the media store, which names its file; a small PNG written there.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert only registers the image; the query on the DATA column yields the file path
        // the media store assigned, and the PNG is written there afterwards.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The freshly inserted row is assumed to be the only result, so the first row's path
            // is taken without checking moveToNext.
            c.moveToNext();
            photo = new File(c.getString(0));
            // The media store's directory may not exist yet, and ImageIO.write fails without it.
            photo.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        }
    }

    /** Taps the view that opens the picker, picks the device's image there and hands the result back. */
    private void pick(Activity screen, int id) {
        // The picker's own intent is passed back as the request, together with its result code and
        // result intent, so the screen's result handling sees exactly what the picker produced;
        // the upload toast marks that the file reached the server.
        Robo.click(screen, id);
        Activity picker = Robo.next();
        ((GridView) picker.findViewById(R.id.gv_images)).performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Robo.waitFor(() -> Robo.shows(screen, "上传成功"));
    }

    /**
     * clickUntil waits for the text rather than asserting at once, because several prompts only
     * appear after a server round trip.
     */
    private void clickUntil(Activity screen, int id, String text) {
        Robo.click(screen, id);
        Robo.waitFor(() -> Robo.shows(screen, text));
    }

    private boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void personalAuthNeedsBothSidesThenIsUnderReview() {
        AuthActivity screen = Robo.start(AuthActivity.class, new Intent().putExtra("id", user.personAuth));
        // A user with no auth yet sees the data form, not the pending view.
        assertTrue(visible(screen, R.id.sv_auth_data));
        // Confirming with no picture is refused first.
        clickUntil(screen, R.id.tv_auth_confirm, "请上传身份证正反面");
        pick(screen, R.id.iv_auth_idcard1);
        // After only the first side is uploaded and confirm tapped, the store already holds
        // personAuth "1"; the full submission moves it to "2".
        Robo.click(screen, R.id.tv_auth_confirm);
        assertEquals("1", user.personAuth);
        pick(screen, R.id.iv_auth_idcard2);
        clickUntil(screen, R.id.tv_auth_confirm, "保存成功");
        assertEquals("2", user.personAuth);
        assertTrue(user.auth.get("url1").startsWith("/files/") && user.auth.get("url2").startsWith("/files/"));
        // substring(7) strips the seven-character "/files/" prefix, leaving the key under which
        // the store keeps the uploaded bytes.
        assertTrue(server.store.files.containsKey(user.auth.get("url2").substring(7)));
        // A third confirm, once the data is under review, is refused with the review message.
        clickUntil(screen, R.id.tv_auth_confirm, "实名认证审核中");

        // Starting the screen again with personAuth "2" must show the pending view and hide the
        // form.
        AuthActivity again = Robo.start(AuthActivity.class, new Intent().putExtra("id", user.personAuth));
        assertTrue(visible(again, R.id.ll_auth_todo) && !visible(again, R.id.sv_auth_data));
        assertTrue(Robo.shows(again, app.getString(R.string.auth_todo)));
    }

    /** The device's image becomes a photo of noise, side by side pixels: a JPEG of it stays large. */
    private void noisePhoto(int side) throws Exception {
        // Random pixels barely compress, so the PNG and any JPEG of it stay large; seeding with
        // the side keeps the image the same on every run.
        BufferedImage noise = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(side);
        for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) noise.setRGB(x, y, random.nextInt());
        ImageIO.write(noise, "png", photo);
    }

    @Test
    public void authPicturesAreSentCompressedEvenWhenLarge() throws Exception {
        AuthActivity screen = Robo.start(AuthActivity.class, new Intent().putExtra("id", user.personAuth));
        // The first side is a 500 by 500 noise image and the second a 3000 by 3000 one, so both
        // sizes of input pass through the upload path.
        noisePhoto(500);
        pick(screen, R.id.iv_auth_idcard1);
        Robo.click(screen, R.id.tv_auth_confirm);
        noisePhoto(3000);
        pick(screen, R.id.iv_auth_idcard2);
        clickUntil(screen, R.id.tv_auth_confirm, "保存成功");
        // The 500-pixel upload must be under 101 KiB (103424 bytes); the 3000-pixel one is only
        // required to have been stored.
        assertTrue(server.store.files.get(user.auth.get("url1").substring(7)).length < 101 * 1024);
        assertTrue(server.store.files.containsKey(user.auth.get("url2").substring(7)));
    }

    @Test
    public void pictureMenuItemRipplesFromTheTouchAndClicksAfterALongPress() {
        PicMenuDialog menu = new PicMenuDialog(Robo.start(SettingsActivity.class, null));
        TextView item = menu.getFirstItem();
        // A one-element array lets the listener lambda count clicks, since a captured local int
        // could not be incremented.
        int[] clicks = {0};
        item.setOnClickListener(v -> clicks[0]++);
        menu.show();
        // Idling the main looper lets the dialog finish showing before the item is measured and
        // touched.
        shadowOf(Looper.getMainLooper()).idle();
        int w = 400, h = 48;
        // The item is measured and laid out by hand at 400 by 48 so that drawing and touch
        // coordinates are well defined.
        item.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, w, h);
        // The touch lands at (300, 24), three quarters across and half way down.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 3 / 4f, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bitmap drawn = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(drawn));
        // After 600 ms the pixel under the touch must be more opaque than the corner pixel at (1,
        // 1), so the highlight has grown from the touch point and not from the middle or the edge.
        assertTrue(Color.alpha(drawn.getPixel(w * 3 / 4, h / 2)) > Color.alpha(drawn.getPixel(1, 1)));
        // 1300 ms more brings the hold to 1900 ms, well past a long press, and the up event is
        // timed at 1900 to match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 1900, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Despite the long hold, releasing must still deliver exactly one click.
        assertEquals(1, clicks[0]);
    }

    @Test
    public void enterpriseAuthRefusesEachMissingFieldThenIsUnderReview() {
        // The enterprise form refuses missing fields in a fixed order: licence picture, company
        // name, legal person's name, then ID number.
        EnterpriseAuthActivity screen = Robo.start(EnterpriseAuthActivity.class, new Intent().putExtra("id", user.companyAuth));
        clickUntil(screen, R.id.tv_enterprise_auth_confirm, "请上传营业执照");
        pick(screen, R.id.iv_enterprise_auth_img);
        clickUntil(screen, R.id.tv_enterprise_auth_confirm, "请输入企业名称");
        Robo.type(screen, R.id.edt_enterprise_auth_company, "渔业公司");
        clickUntil(screen, R.id.tv_enterprise_auth_confirm, "请输入法人姓名");
        Robo.type(screen, R.id.edt_enterprise_auth_name, "张三");
        clickUntil(screen, R.id.tv_enterprise_auth_confirm, "请输入法人身份证号");
        // Once the licence is uploaded but the form is incomplete, the store holds companyAuth
        // "1".
        assertEquals("1", user.companyAuth);
        Robo.type(screen, R.id.edt_enterprise_auth_no, "110101199001011234");
        clickUntil(screen, R.id.tv_enterprise_auth_confirm, "保存成功");
        assertEquals("2", user.companyAuth);
        assertEquals("渔业公司", user.auth.get("companyName"));
        assertEquals("张三", user.auth.get("name"));
        assertTrue(user.auth.get("licence").startsWith("/files/"));

        // As for personal auth, companyAuth "2" shows the pending view in place of the form.
        EnterpriseAuthActivity again = Robo.start(EnterpriseAuthActivity.class, new Intent().putExtra("id", user.companyAuth));
        assertTrue(visible(again, R.id.ll_auth_todo) && !visible(again, R.id.sv_auth_data));
    }

    @Test
    public void feedbackRefusesEmptyFieldsThenIsSent() {
        FeedBackActivity screen = Robo.start(FeedBackActivity.class, null);
        // Subject is checked before content, so the prompts appear in that order.
        clickUntil(screen, R.id.tv_right_text, "请先输入主题");
        Robo.type(screen, R.id.edt_feed_back_title, "无法登录");
        clickUntil(screen, R.id.tv_right_text, "请先输入反馈内容");
        Robo.type(screen, R.id.edt_feed_back_content, "登录后闪退");
        // The suggestion radio button is what sets the stored type to "2" in the check below.
        Robo.click(screen, R.id.rb_feed_back_suggest);
        Robo.type(screen, R.id.edt_feed_back_contect, "13800000000");
        Robo.click(screen, R.id.tv_right_text);
        Robo.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Advice sent = server.store.advice.get(server.store.advice.size() - 1);
        assertEquals(user.id, sent.userId);
        // Email was never typed, so it arrives empty and the expected string ends with a bare
        // separator.
        assertEquals("无法登录|登录后闪退|2|13800000000|", sent.title + "|" + sent.message + "|" + sent.type + "|" + sent.mobile + "|" + sent.email);
    }

    @Test
    public void messagesListTheUsersAdviceAndATapOpensItsDetail() {
        // Two advice items are added in order with increasing createTime.
        for (String title : new String[]{"第一条", "第二条"}) {
            Store.Advice a = new Store.Advice();
            a.id = server.store.nextId(); a.userId = user.id; a.title = title; a.message = title + "内容"; a.createTime = server.store.time();
            server.store.advice.add(a);
        }
        MessageActivity screen = Robo.start(MessageActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_message_list);
        Robo.waitFor(() -> list.getChildCount() == 2);
        // The list is newest first, so row 0 holds the second item and row 1, tapped below, opens
        // the first.
        assertEquals("第二条", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        list.getChildAt(1).performClick();
        Activity detail = Robo.next();
        assertTrue(detail instanceof MessageDtlActivity);
        Robo.waitFor(() -> Robo.shows(detail, "第一条内容"));
        assertTrue(Robo.shows(detail, "第一条"));
    }

    @Test
    public void profileIsEditedSavedAndShownAgain() {
        Robo.click(Robo.start(SettingsActivity.class, null), R.id.tbr_settings_profile);
        Activity screen = Robo.next();
        assertTrue(screen instanceof SProfileActivity);
        Robo.waitFor(() -> Robo.shows(screen, user.nickName));
        assertTrue(Robo.shows(screen, user.mobile));
        // A nickname of one space is refused, so blank-only names count as empty.
        Robo.type(screen, R.id.edt_profile_nick_name, " ");
        clickUntil(screen, R.id.tv_profile_confirm, "请输入昵称");
        pick(screen, R.id.tbr_profile_avatar);
        Robo.click(screen, R.id.tv_profile_sex);
        // Choosing the female entry in the sex popup is stored as sex "1".
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dialog_female).performClick();
        Robo.click(screen, R.id.tv_profile_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: month 4 is May, so the store receives 19900517 and the
        // screen shows 1990-05-17.
        birthday.updateDate(1990, 4, 17);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's callback reach the screen before the nickname is typed.
        shadowOf(Looper.getMainLooper()).idle();
        Robo.type(screen, R.id.edt_profile_nick_name, "老渔夫");
        clickUntil(screen, R.id.tv_profile_confirm, "修改成功");
        assertEquals("老渔夫|1|19900517", user.nickName + "|" + user.sex + "|" + user.birth);
        assertTrue(user.image.startsWith("/files/"));

        SProfileActivity again = Robo.start(SProfileActivity.class, null);
        Robo.waitFor(() -> "老渔夫".equals(((TextView) again.findViewById(R.id.edt_profile_nick_name)).getText().toString()));
        assertTrue(Robo.shows(again, "女") && Robo.shows(again, "1990-05-17"));
    }

    @Test
    public void returnFromThePickerKeepsEditsAndTheNextReturnReloads() {
        // The controller is kept so the test can drive the profile screen's lifecycle step by
        // step.
        ActivityController<SProfileActivity> c = Robolectric.buildActivity(SProfileActivity.class).setup();
        SProfileActivity screen = c.get();
        TextView nickName = screen.findViewById(R.id.edt_profile_nick_name);
        Robo.waitFor(() -> user.nickName.equals(nickName.getText().toString()));
        Robo.type(screen, R.id.edt_profile_nick_name, "改了名");
        Robo.click(screen, R.id.tbr_profile_avatar);
        Activity picker = Robo.next();
        // The screen is paused and stopped as the picker covers it.
        c.pause().stop();
        ((GridView) picker.findViewById(R.id.gv_images)).performItemClick(null, 0, 0);
        c.restart();   // onRestart and onStart come before the picker's answer, as on Android
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With a picker result delivered between restart and resume, the screen must keep the
        // nickname typed before leaving.
        c.resume();
        Robo.waitFor(() -> Robo.shows(screen, "上传成功"));
        assertEquals("改了名", nickName.getText().toString());
        // The name is changed under the store's monitor, as elsewhere in these tests when the
        // server may be reading the store.
        synchronized (server.store) {
            user.nickName = "别处改的";
        }
        // A plain stop and return with no picker result in between must reload from the server and
        // replace the field with the store's name.
        c.pause().stop().restart().resume();
        Robo.waitFor(() -> "别处改的".equals(nickName.getText().toString()));
    }

    @Test
    public void settingsOpensPasswordChangeAndChangesTheFriendRequestPolicy() {
        // The IM session is logged in with callbacks that ignore both outcomes; the friend-request
        // setting shown below is read through it.
        IMCloud.login(user.identifier, user.userSig, new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        SettingsActivity screen = Robo.start(SettingsActivity.class, null);
        String refuse = app.getString(R.string.friend_refuse_all);
        // The starting policy is the one that requires confirmation.
        Robo.waitFor(() -> Robo.shows(screen, app.getString(R.string.friend_need_confirm)));
        Robo.click(screen, R.id.systeminfo);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The refuse-all choice is found by its text, not its position, so reordering the choices
        // does not break the test.
        for (int i = 0; i < choices.getCount(); i++) {
            if (refuse.equals(choices.getItemAtPosition(i))) choices.performItemClick(null, i, i);
        }
        Robo.waitFor(() -> Robo.shows(screen, refuse));
        // A fresh settings screen must read back the changed policy, so the change was stored and
        // not only shown.
        SettingsActivity again = Robo.start(SettingsActivity.class, null);
        Robo.waitFor(() -> Robo.shows(again, refuse));

        Robo.click(again, R.id.tbr_settings_modify_pwd);
        assertTrue(Robo.next() instanceof ModifyPwdActivity);
    }

    @Test
    public void logoutGoesToLoginAndTheNextStartToo() {
        SettingsActivity screen = Robo.start(SettingsActivity.class, null);
        Robo.click(screen, R.id.tv_settings_logout);
        assertTrue(Robo.shows(screen, app.getString(R.string.logout_succeed)));
        // Logout leaves the token as an empty string rather than removing the key.
        assertEquals("", SpUtils.get(app, "App-Token", null));
        // Idling 1.5 s lets the logout's delayed steps run before finishing and the login screen
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.isFinishing());
        assertTrue(Robo.next() instanceof LoginActivity);
        // With the blank token, the splash screen must also go on to LoginActivity once its
        // permission requests are granted.
        WelcomeActivity splash = Robo.start(WelcomeActivity.class, null);
        Robo.grantRequested(splash);
        Robo.waitFor(splash::isFinishing);
        assertTrue(Robo.next() instanceof LoginActivity);
    }

    @Test
    public void expiredTokenIsBlankedAndLoginOffered() {
        // A token the server does not know makes the messages request fail with the relogin
        // prompt.
        SpUtils.put(app, "App-Token", "expired");
        MessageActivity screen = Robo.start(MessageActivity.class, null);
        String relogin = app.getString(R.string.outofdate_relogin);
        Robo.waitFor(() -> Robo.shows(screen, relogin));
        // The failed request blanks the stored token, as logout does.
        assertEquals("", SpUtils.get(app, "App-Token", null));
        SettingsActivity settings = Robo.start(SettingsActivity.class, null);
        Robo.click(settings, R.id.tbr_settings_profile);
        assertTrue(Robo.shows(settings, relogin));
        // With the token blank, the profile row only shows the prompt and starts no activity, so
        // next() is null.
        assertNull(Robo.next());
    }
}
