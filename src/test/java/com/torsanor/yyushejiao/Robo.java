/*
 * Shared helpers for the Robolectric tests: start the local FisherServer on the port named by the
 * app's server_url string, drive screens by typing and clicking, pick up the activity the app
 * launched next, answer permission requests, and idle the main looper until an asynchronous answer
 * arrives. Tests call server() first, start a screen, type and click, waitFor a condition, then
 * call next() to get the screen that followed. The static field granted is kept across calls so
 * that one permission request is never answered twice.
 */
package com.torsanor.yyushejiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.FisherServer;

/** Test helpers: the replacement server on the setting's port, waiting for answers, permissions, screens. */
public final class Robo {
    private Robo() {
    }

    static {
        // Retrofit hands a Call's callback to the main thread only on the Dalvik VM: it is shown one, as on a device.
        String vm = System.getProperty("java.vm.name");
        // Building a Builder while the name reads Dalvik lets Retrofit settle on its Android
        // behaviour once. The real name is put back right after, so the rest of the test JVM sees
        // the true value.
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    public static FisherServer server() {
        // The port is read from the app's own URL resource, so the app's client and this server
        // meet: a URL ending in :8080 starts the server on 8080.
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        return FisherServer.start(Uri.parse(url).getPort());
    }

    /** Idles the main looper until the condition holds (answers arrive on Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. Each round idles the main looper before checking, so callbacks
        // posted from the io threads run first. The 20 ms sleep gives those threads time to make
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Robolectric keeps returning the same last request object, so remembering it stops a later
     * call from granting and re-delivering a request that has already been answered.
     */
    private static ShadowActivity.PermissionsRequest granted;

    /** Allows the permissions the activity asked for, as a user would; false when it asked for none. */
    public static boolean grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null means the activity asked for nothing; the same object as granted means that request
        // was already answered.
        if (request == null || request == granted) {
            return false;
        }
        granted = request;
        // Grants at the application level first, so later permission checks report granted, and
        // then delivers the callback the way the system dialog would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The next activity of this app that the app started, created as Android would; null when none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission dialog
        }
        if (intent == null) {
            return null;
        }
        try {
            // setup() runs create, start and resume, so the returned screen has its views laid out
            // and can be inspected at once.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click listener posted to the main thread before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown on the screen, snackbars included. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown skips views that are hidden themselves or sit under a hidden parent. The
        // depth-first walk returns texts in view-tree order.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** Whether a dialog that the app showed is still on screen. */
    public static boolean dialogShowing() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(android.app.Dialog::isShowing);
    }

    /** Denies the permissions the activity asked for, as a user who chose "don't ask again"; returns that request. */
    public static ShadowActivity.PermissionsRequest denyRequested(Activity activity) {
        // Requires that the activity has already asked for permissions. Unlike grantRequested, it
        // leaves the application's grants and the granted field untouched.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }
}
