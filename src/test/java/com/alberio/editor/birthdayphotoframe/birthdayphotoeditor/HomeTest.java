/*
 * Tests for the home screen, the option screen and the policy screen. They cover storage
 * permissions asked at launch and behind buttons, the screen each button opens, the rating link,
 * the delayed exit on back, and the ad listeners. Robolectric records a permission request as a
 * started intent. answer() replies to that intent with permission names and grant codes, so the
 * activity's own result handling runs. next() skips intents that have no component, so request
 * intents never count as opened screens.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame.CakeFrameActivity;
import com.facebook.ads.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same values as PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
     */
    static final int GRANTED = 0, DENIED = -1;

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void rationaleDue(String permission) {
        // Makes shouldShowRequestPermissionRationale return true for this permission, which sends
        // the screens down their rationale-dialog path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(permission, true);
    }

    /** The screen last opened, passing over the permission requests' intents. */
    static String next(Activity a) {
        // Uses up every intent it passes over, so a later call sees only newer intents; it returns
        // null once the queue holds no intent with a component.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }

    /** Clicks the button, checks the storage request it makes (after OK on the rationale when one
     * is due), answers it and returns the screen that opened. */
    static String ask(Activity a, int button, int code, boolean rationale, int result) {
        a.findViewById(button).performClick();
        if (rationale) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The rationale must be the unnamed.AlertDialog subclass and must be on screen.
            assertTrue(dialog instanceof unnamed.AlertDialog && dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The OK button's work is posted, so the request exists only after the looper runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(code, r.requestCode);
        // Only WRITE_EXTERNAL_STORAGE may be asked, under the code given for the button.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        answer(a, result);
        return next(a);
    }

    /** Answers the latest permission request as the system's permission screen would. */
    static void answer(Activity a, int result) {
        // Takes the next started intent, which must be the request's; replying with a single
        // result fits only single-permission requests.
        Intent request = shadowOf(a).getNextStartedActivity();
        String names = PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(names, request.getStringArrayExtra(names))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void homeAsksOnceForReading() {
        PermissionsRequest r = shadowOf(open(MainActivity.class)).getLastRequestedPermission();
        // Launch asks for reading under request code 1.
        assertEquals(1, r.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, r.requestedPermissions);
        rationaleDue(READ_EXTERNAL_STORAGE);
        // When a rationale is due at launch, home makes no request at all.
        assertNull(shadowOf(open(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void homeButtonsAndBack() {
        MainActivity a = open(MainActivity.class);
        a.findViewById(R.id.iv_start).performClick();
        assertEquals(SelectOptionActivity.class.getName(), next(a));
        a.findViewById(R.id.iv_privacy).performClick();
        assertEquals(PolicyActivity.class.getName(), next(a));
        TextView policy = open(PolicyActivity.class).findViewById(R.id.policy_text);
        assertTrue(policy.getText().toString().contains("ads"));

        a.findViewById(R.id.iv_rate).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        // With this set, startActivity throws when nothing resolves the intent, so the second rate
        // click reaches the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        a.onBackPressed();
        // Back finishes home only after 100 ms: it is still open at 99 ms and finished one
        // millisecond later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void albumWithStorageOpensStudioWithNoAdFill() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity a = open(MainActivity.class);
        // Without an ad fill the native ad box stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.native_ad_container).getVisibility());
        a.findViewById(R.id.iv_album).performClick();
        assertEquals(MyStudioActivity.class.getName(), next(a));
        // The interstitial never loaded, so opening the studio starts no further screen.
        assertFalse(a.interstitialAd.isLoaded());
        assertNull(next(a));
    }

    @Test
    public void albumAsksForWriting() {
        MainActivity a = open(MainActivity.class);
        // Denying the reading asked at launch opens nothing.
        answer(a, DENIED); // the reading asked at start: nothing follows
        assertNull(next(a));
        String studio = MyStudioActivity.class.getName();
        assertEquals(studio, ask(a, R.id.iv_album, 101, false, GRANTED));
        assertNull(ask(a, R.id.iv_album, 101, false, DENIED));
        // Empty arrays are what the system sends for a cancelled request; no screen opens.
        a.onRequestPermissionsResult(101, new String[0], new int[0]); // the request was cancelled
        assertNull(next(a));
        rationaleDue(WRITE_EXTERNAL_STORAGE);
        assertEquals(studio, ask(a, R.id.iv_album, 101, true, GRANTED));
    }

    @Test
    public void optionsOpenEditorAndCakeFrame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SelectOptionActivity a = open(SelectOptionActivity.class);
        a.findViewById(R.id.iv_editor).performClick();
        assertEquals(SelectImageActivity.class.getName(), next(a));
        a.findViewById(R.id.ic_cake_frame).performClick();
        assertEquals(CakeFrameActivity.class.getName(), next(a));
    }

    @Test
    public void optionsAskForWriting() {
        SelectOptionActivity a = open(SelectOptionActivity.class);
        // The editor button asks under code 101 and the cake frame button under 102, each opening
        // its screen only when granted.
        assertEquals(SelectImageActivity.class.getName(), ask(a, R.id.iv_editor, 101, false, GRANTED));
        assertNull(ask(a, R.id.ic_cake_frame, 102, false, DENIED));
        rationaleDue(WRITE_EXTERNAL_STORAGE);
        assertEquals(CakeFrameActivity.class.getName(), ask(a, R.id.ic_cake_frame, 102, true, GRANTED));
        assertNull(ask(a, R.id.iv_editor, 101, true, DENIED));
    }

    @Test
    public void adListenersShowLoadedAdAndReloadClosedInterstitial() {
        MainActivity a = open(MainActivity.class);
        View box = a.findViewById(R.id.native_ad_container);
        // NO_FILL hides the native ad box, and a later load shows it and puts adContainer inside
        // it.
        a.nativeAd.listener.onError(a.nativeAd, AdError.NO_FILL);
        assertEquals(View.GONE, box.getVisibility());
        a.nativeAd.listener.onAdLoaded(a.nativeAd);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertSame(box, a.adContainer.getParent());

        List<AdRequest> loads = new ArrayList<>();
        // Keeps the listener from the first interstitial before the field is replaced.
        AdListener listener = a.interstitialAd.adListener;
        a.interstitialAd = new InterstitialAd(a) {
            public void loadAd(AdRequest request) { loads.add(request); }
        };
        // The old listener reloads through whatever a.interstitialAd holds when it is called, so
        // the replacement records exactly one load.
        listener.onAdClosed();
        assertEquals(1, loads.size());
    }
}
