/*
 * Robolectric tests of the first screens (splash, register, login, password change and reset),
 * each run against the local FisherServer started in setUp. The helpers build on each other:
 * newPhone makes a fresh number, getCode requests an SMS code and reads it straight from the
 * server's store, register uses both to create an account, and login fills in the login screen.
 * Tests then wait for a screen to finish, take the next one through Robo.next, and check toasts,
 * visible texts and the values stored through SpUtils.
 */
package com.torsanor.yyushejiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.ui.activity.HomeActivity;
import com.torsanor.yyushejiao.ui.activity.WelcomeActivity;
import com.torsanor.yyushejiao.ui.activity.settings.ModifyPwdActivity;
import com.torsanor.yyushejiao.ui.activity.user.LoginActivity;
import com.torsanor.yyushejiao.ui.activity.user.RegisterActivity;
import com.torsanor.yyushejiao.ui.activity.user.ResetPwdActivity;
import com.torsanor.yyushejiao.utils.SpUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.FisherServer;

/** Start, register, log in, forgotten password: the first screens from the splash on. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    private FisherServer server;
    /**
     * A counter added to the clock, so two numbers made within the same microsecond still differ.
     */
    private static int phones = 0;

    @Before
    public void setUp() {
        server = Robo.server();
    }

    private String newPhone() {
        // Microseconds plus the counter, keeping the last eight digits zero-padded. For example, a
        // sum of 1234567 gives "01234567", so the phone is "13901234567", always 11 digits.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    private String getCode(Activity screen, int phoneId, int buttonId, String phone) {
        Robo.type(screen, phoneId, phone);
        Robo.click(screen, buttonId);
        // The disabled button is taken as the sign that the code was requested. The code is then
        // read from the server's smsCodes map, because no real SMS is sent.
        Robo.waitFor(() -> !screen.findViewById(buttonId).isEnabled());
        return server.store.smsCodes.get(phone);
    }

    /** Registers through the register screen, as a user does. */
    private String register(String password) {
        RegisterActivity screen = Robo.start(RegisterActivity.class, null);
        String phone = newPhone();
        String code = getCode(screen, R.id.edt_register_phone, R.id.tv_reg_get_verify, phone);
        Robo.type(screen, R.id.edt_register_pwd, password);
        Robo.type(screen, R.id.edt_register_verify, code);
        Robo.click(screen, R.id.tv_register_confirm);
        // The screen finishing is the sign of success. The phone is returned so that callers can
        // log in with it.
        Robo.waitFor(screen::isFinishing);
        return phone;
    }

    private LoginActivity login(String phone, String password) {
        // The boot extra matches what the splash puts on its login intent, so the screen behaves
        // as if reached from start. This helper does not wait for the answer; callers do.
        LoginActivity screen = Robo.start(LoginActivity.class, new Intent().putExtra("boot", true));
        Robo.type(screen, R.id.edt_login_phone, phone);
        Robo.type(screen, R.id.edt_login_pwd, password);
        Robo.click(screen, R.id.tv_login_confirm);
        return screen;
    }

    private Activity startApp(boolean asksPermissions) {
        WelcomeActivity splash = Robo.start(WelcomeActivity.class, null);
        // asksPermissions states whether this splash should raise a new permission request;
        // grantRequested returns false when there is none.
        assertEquals(asksPermissions, Robo.grantRequested(splash));
        Robo.waitFor(splash::isFinishing);
        return Robo.next();
    }

    @Test
    public void firstStartAsksPermissionsThenOpensLogin() {
        Activity next = startApp(true);
        assertTrue(next instanceof LoginActivity);
        assertTrue(next.getIntent().getBooleanExtra("boot", false));
        assertTrue(Robo.shows(next, next.getString(R.string.register)));
        assertNull(Robo.next());   // one answer for all six permissions: one login screen
    }

    @Test
    public void registerWithSmsCodeReturnsToLogin() {
        RegisterActivity screen = Robo.start(RegisterActivity.class, null);
        String phone = newPhone();
        String code = getCode(screen, R.id.edt_register_phone, R.id.tv_reg_get_verify, phone);
        Robo.type(screen, R.id.edt_register_pwd, "secret1");
        Robo.type(screen, R.id.edt_register_verify, code);
        synchronized (server.store) {   // a double tap: the server answers only after both
            Robo.click(screen, R.id.tv_register_confirm);
            Robo.click(screen, R.id.tv_register_confirm);
        }
        // Also waiting for dialogs to close checks that both taps ended without leaving a progress
        // dialog on screen.
        Robo.waitFor(() -> screen.isFinishing() && !Robo.dialogShowing());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.register_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.users.values().stream().anyMatch(u -> phone.equals(u.mobile)));
    }

    @Test
    public void registerRefusesEmptyShortAndWrongCode() {
        RegisterActivity screen = Robo.start(RegisterActivity.class, null);
        // Each empty or invalid field blocks the request locally and shows its hint. "12345" is
        // refused as too short, while "123456" passes, so the next hint is about the code.
        Robo.click(screen, R.id.tv_register_confirm);
        assertTrue(Robo.shows(screen, screen.getString(R.string.input_phone)));
        Robo.type(screen, R.id.edt_register_phone, newPhone());
        Robo.type(screen, R.id.edt_register_pwd, "12345");
        Robo.click(screen, R.id.tv_register_confirm);
        assertTrue(Robo.shows(screen, screen.getString(R.string.input_password)));
        Robo.type(screen, R.id.edt_register_pwd, "123456");
        Robo.click(screen, R.id.tv_register_confirm);
        assertTrue(Robo.shows(screen, screen.getString(R.string.input_verify_code)));
        Robo.type(screen, R.id.edt_register_verify, "000000");
        Robo.click(screen, R.id.tv_register_confirm);
        // "000000" is not the code that was sent. The server's error text replaces the local hint,
        // and the screen stays open.
        Robo.waitFor(() -> Robo.texts(screen).stream().anyMatch(t -> t.contains("验证码")) && !Robo.shows(screen, screen.getString(R.string.input_verify_code)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loginFromSplashStoresCredentialsAndOpensHome() {
        List<String> logged = new ArrayList<>();
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());   // held, so that it keeps the handler
        // Collects OkHttp's log lines for the whole registration and login.
        okhttp.addHandler(log);
        String phone = register("secret1");
        LoginActivity screen = login(phone, "secret1");
        Robo.waitFor(screen::isFinishing);
        okhttp.removeHandler(log);
        String token = SpUtils.get(screen, "App-Token", "");
        // The token is read after the handler is removed. A request body must have been logged,
        // yet no line may contain the password or the issued token.
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("requestBody")));
        assertFalse(logged.stream().anyMatch(line -> line.contains("secret1") || line.contains(token)));
        assertTrue(Robo.next() instanceof HomeActivity);
        assertFalse(SpUtils.get(screen, "App-Token", "").isEmpty());
        // The stored identifier must equal the SDK's logged-in user, which shows that login also
        // signed in there.
        assertEquals(SpUtils.get(screen, "identifier", ""), com.tencent.imsdk.TIMManager.getInstance().getLoginUser());
        assertFalse(SpUtils.get(screen, "userSig", "").isEmpty());
        assertEquals(screen.getString(R.string.login_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerError() {
        String phone = register("secret1");
        LoginActivity screen = login(phone, "wrong12");
        Robo.waitFor(() -> Robo.texts(screen).stream().anyMatch(t -> t.contains("密码")));
        assertFalse(screen.isFinishing());
        assertEquals("", SpUtils.get(screen, "App-Token", ""));
    }

    @Test
    public void storedTokenGoesStraightHome() {
        // The Home launch is taken off the queue first, so that startApp's next() sees only the
        // launch from the new splash. Permissions were never granted in this test, so the splash
        // asks.
        Robo.waitFor(login(register("secret1"), "secret1")::isFinishing);
        Robo.next();
        assertTrue(startApp(true) instanceof HomeActivity);
    }

    @Test
    public void apiErrorsKeepTheirOwnTextAndCause() {
        // The two results that are not kept are built only so that a throwing constructor fails
        // the test. A server refusal keeps its own text, while network causes map to fixed
        // descriptions.
        ApiException refused = new ApiException(1, "密码错误");
        ApiException offline = new ApiException(new ConnectException());
        new ApiException(2, "验证码错误");
        new ApiException(new SocketTimeoutException());
        assertEquals("密码错误", refused.getMessage());
        assertEquals("无法连接服务器,请检查网络连通性", offline.getDescription());
        JsonSyntaxException parse = new JsonSyntaxException("not a list");
        ApiException unreadable = new ApiException(parse);
        assertEquals("网络错误", unreadable.getDescription());
        // A parse failure gets a general description but keeps the original exception as its
        // cause.
        assertSame(parse, unreadable.getCause());
    }

    @Test
    public void permissionsDeniedForGoodAreNotAskedAgainAndLoginOpens() {
        WelcomeActivity splash = Robo.start(WelcomeActivity.class, null);
        ShadowActivity.PermissionsRequest request = Robo.denyRequested(splash);
        Robo.waitFor(splash::isFinishing);
        // The last request is still the same object, so the splash did not ask again after the
        // denial.
        assertSame(request, shadowOf(splash).getLastRequestedPermission());
        assertTrue(Robo.next() instanceof LoginActivity);
        assertNull(Robo.next());
    }

    @Test
    public void failedImLoginBlanksTokenAndOpensLogin() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // A token with an empty userSig is expected to make the IM login fail. The splash then
        // overwrites the token with "".
        SpUtils.put(app, "App-Token", "t1");
        SpUtils.put(app, "identifier", "u1");
        SpUtils.put(app, "userSig", "");
        WelcomeActivity splash = Robo.start(WelcomeActivity.class, null);
        Robo.grantRequested(splash);
        // The null default separates a token that was written as "" from a key that is missing.
        Robo.waitFor(() -> "".equals(SpUtils.get(splash, "App-Token", null)) && splash.isFinishing());
        assertTrue(Robo.next() instanceof LoginActivity);
        // The second start asks for nothing because the first grant still holds. With the token
        // blanked, it goes to login again.
        assertTrue(startApp(false) instanceof LoginActivity);
    }

    @Test
    public void forgotPasswordSetsNewOne() {
        String phone = register("secret1");
        LoginActivity loginScreen = Robo.start(LoginActivity.class, null);
        Robo.click(loginScreen, R.id.tv_login_forget_pwd);
        Activity screen = Robo.next();
        assertTrue(screen instanceof ModifyPwdActivity);
        // The code is requested for a phone that is already registered.
        String code = getCode(screen, R.id.edt_modify_phone, R.id.tv_modify_get_verify, phone);
        // In this test the old field takes the new password and the new field takes its repeat. A
        // mismatch is reported before any code is needed.
        Robo.type(screen, R.id.edt_modify_old_pwd, "better1");
        Robo.type(screen, R.id.edt_modify_new_pwd, "better2");
        Robo.click(screen, R.id.tv_modify_confirm);
        assertTrue(Robo.shows(screen, "再次输入的密码不一致"));
        Robo.type(screen, R.id.edt_modify_new_pwd, "better1");
        Robo.type(screen, R.id.edt_modify_verify, code);
        Robo.click(screen, R.id.tv_modify_confirm);
        Robo.waitFor(screen::isFinishing);
        // The old password must now fail with the server's password error, and the new one must
        // log in.
        LoginActivity old = login(phone, "secret1");
        Robo.waitFor(() -> Robo.texts(old).stream().anyMatch(t -> t.contains("密码")));
        LoginActivity renewed = login(phone, "better1");
        Robo.waitFor(renewed::isFinishing);
    }

    @Test
    public void resetPwdVerifyButtonCountsDown() {
        ResetPwdActivity screen = Robo.start(ResetPwdActivity.class, null);
        TextView verify = screen.findViewById(R.id.tv_reset_verify);
        // One click is enough to disable the button and show the countdown starting at 60, with no
        // wait on the server.
        Robo.click(screen, R.id.tv_reset_verify);
        assertFalse(verify.isEnabled());
        assertEquals(screen.getString(R.string.verify_countdown, 60), verify.getText().toString());
    }
}
