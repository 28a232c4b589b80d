package com.dalnomex.anew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The start command's host (README): Robolectric plays the system. It opens the screen named by
 * -Dscreen (default MainActivity) on the database file named by -Dfirebase.database (default
 * stubs/database.json), then does what a user would: -Dtap=A,B taps the views showing those
 * texts in turn, -Dsearch=text types into the search box shown and -Dthen=A,B taps after that,
 * -Dmessage=text delivers a push message, -Dconnectivity=lost|connected sends a connectivity
 * change, and -Dpermissions=grant answers a permission request with yes (else no). It draws the
 * screen to target/screen.png and prints the texts shown. Outside the app, the device has a
 * browser for http(s) links, a phone app for calls and the permission dialog, and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {
    private Activity activity;

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        String screen = System.getProperty("screen", "MainActivity");
        open(new Intent().setClassName("com.dalnomex.anew", "com.dalnomex.anew." + screen));
        shadowOf(activity.getApplication()).checkActivities(true);
        install("system.browser", Intent.ACTION_VIEW, "http", "https");
        install("system.dialer", Intent.ACTION_CALL, "tel");
        install(activity.getPackageManager().getPermissionControllerPackageName(), "android.content.pm.action.REQUEST_PERMISSIONS");
        tap(System.getProperty("tap", ""));
        String search = System.getProperty("search");
        if (search != null) {
            draw(); // lets a pager scroll to the tapped page, so the box on screen is that page's
            searchBox(activity.getWindow().getDecorView()).setQuery(search, false);
            draw(); // shows the results before they are tapped
            tap(System.getProperty("then", ""));
        }
        String message = System.getProperty("message");
        if (message != null) {
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", message);
            Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(manager).getNotification(0);
            System.out.println("Notification: " + shadowOf(shown).getContentTitle() + " / " + shadowOf(shown).getContentText());
        }
        String connectivity = System.getProperty("connectivity");
        if (connectivity != null) {
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, connectivity.equals("lost")));
            idle();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = draw();
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + "), drawn to target/screen.png:");
        print(root);
    }

    /** Lays the screen out afresh and draws it, in frames at the looper's clock, until the pagers' scrolls and the lists' fall-down animations have run. */
    private Bitmap draw() {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame < 3; frame++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(bitmap));
            idle();
        }
        return bitmap;
    }

    /** Taps the views showing these texts in turn, and follows what each tap starts. */
    private void tap(String texts) throws Exception {
        for (String text : texts.split(",")) {
            if (text.isEmpty()) continue;
            View view = find(activity.getWindow().getDecorView(), text);
            if (view == null) throw new IllegalArgumentException("Nothing shows \"" + text + "\"");
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            int toasts = ShadowToast.shownToastCount();
            view.performClick();
            idle();
            if (ShadowToast.shownToastCount() > toasts) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                answer(shadowOf(activity).getLastRequestedPermission());
            } else if (started != null && started.getComponent() != null) {
                open(started);
            } else if (started != null) {
                System.out.println("Started: " + started.toUri(0));
            }
        }
    }

    /** An app on the device that takes action on these schemes; what no app takes finds none. */
    private void install(String app, String action, String... schemes) {
        ComponentName component = new ComponentName(app, app + ".Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** The user's answer to a permission request: -Dpermissions=grant, else deny. */
    private void answer(ShadowActivity.PermissionsRequest asked) {
        boolean grant = "grant".equals(System.getProperty("permissions"));
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        int toasts = ShadowToast.shownToastCount();
        if (grant) shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        System.out.println((grant ? "Granted: " : "Denied: ") + Arrays.toString(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) System.out.println("Started: " + started.toUri(0));
        if (ShadowToast.shownToastCount() > toasts) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SearchView searchBox(View view) {
        if (view instanceof SearchView && view.getGlobalVisibleRect(new Rect())) return (SearchView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (!(view instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
