/*
 * Walks through the game's whole flow against a local MockWebServer and prints each step, with no
 * assertions. The server prints every request; login paths get a user "p1001" and other paths get
 * a country reply. The flow must go in order: init must answer before showLogin, and pay needs the
 * user id the login stored. The SDK starts its own activities, so runScreens runs the started one,
 * and tap finds and clicks views on it. Every wait polls idle() up to 750 times, about 15 s, and
 * then goes on even if the condition never held.
 */
package vng.com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tmgp.speedmobile.speedmobileVNG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import vng.com.sdk.core.data.models.PaymentInfo;
import vng.com.sdk.core.data.models.TrackingType;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.core.interfaces.LoginListener;
import vng.com.sdk.core.interfaces.PaymentListener;
import vng.com.sdk.internal.ApiRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part (README: mvn -q test -Pstart -Dstart.class=PassGameExample): from its running
 * activity the game calls PASS.init, showLogin (the player picks Guest), getCurrentUserInfo, pay
 * and customEvent. A local server plays the game's servers; Robolectric plays Android, which runs
 * the SDK's screens the calls start and the player's taps on them.
 */
@RunWith(RobolectricTestRunner.class)
public class PassGameExample {
    private final MockWebServer servers = new MockWebServer();

    @Test
    public void run() throws Exception {
        servers.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Printed so the reader sees which servers each step calls.
                System.out.println("server: " + request.getMethod() + " " + request.getRequestUrl().encodedPath());
                // Any path under /api/login/ gets a successful login reply; everything else gets
                // returnCode "1" and country "VN".
                if (request.getPath().startsWith("/api/login/")) {
                    return new MockResponse().setBody("{\"returnCode\":1,\"data\":{\"userID\":\"p1001\",\"sessionID\":\"s1\"}}");
                }
                return new MockResponse().setBody("{\"returnCode\":\"1\",\"country\":\"VN\"}");
            }
        });
        servers.start();
        // Set before init so every SDK request goes to this server; it is cleared again at the
        // end.
        ApiRequest.setBaseUrlOverride(servers.url("/").toString());
        Activity game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();

        AtomicReference<String> init = new AtomicReference<>();
        // Init starts an SDK screen. runScreens runs it until the listener has answered.
        PASS.init(game, new ArrayList<>(), new InitListener() {
            @Override public void onComplete() { init.set("complete"); }
            @Override public void onFail(int code, String message) { init.set("failed " + code); }
        });
        runScreens(game, () -> init.get() != null);
        System.out.println("example: init " + init.get());

        AtomicReference<String> login = new AtomicReference<>();
        PASS.showLogin(new LoginListener() {
            @Override public void onSuccess(UserInfo userInfo) { login.set("user " + userInfo.userId); }
            @Override public void onFail(Error error) { login.set("failed " + error); }
        });
        // The condition is already true, so runScreens returns the login screen at once and the
        // taps below drive it.
        Activity screens = runScreens(game, () -> true);
        // "GUEST" matches the guest button's tag, and "sdk_form_submit" matches the submit
        // button's id name.
        tap(screens, "GUEST");
        tap(screens, "sdk_form_submit");
        waitFor(() -> login.get() != null);
        System.out.println("example: login " + login.get());
        System.out.println("example: current user " + PASS.getCurrentUserInfo().userId);

        PaymentInfo item = new PaymentInfo();
        // Pay is made for the user the login just stored.
        item.setUserID(PASS.getCurrentUserInfo().userId);
        item.setServerID("s1");
        item.setItemID("gem100");
        item.setAppTransID("t1");
        AtomicReference<String> pay = new AtomicReference<>();
        PASS.pay(item, new PaymentListener() {
            @Override public void onSuccess() { pay.set("paid"); }
            @Override public void onFail(String message) { pay.set("failed: " + message); }
        });
        waitFor(() -> pay.get() != null);
        System.out.println("example: pay " + pay.get());

        HashMap<String, Object> params = new HashMap<>();
        params.put("rank", 1);
        // TrackingType.ALL is a Kotlin object, reached from Java through INSTANCE.
        PASS.customEvent("race_end", params, TrackingType.ALL.INSTANCE);
        System.out.println("example: custom event race_end sent");
        ApiRequest.setBaseUrlOverride(null);
        servers.shutdown();
    }

    /** Android's part: runs the SDK activity the last call started, until done; returns it. */
    private static Activity runScreens(Activity game, BooleanSupplier done) {
        // The intent is removed once read. The loop polls up to 750 times, idling between reads,
        // until some activity has been started.
        Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
        for (int i = 0; i < 750 && started == null; i++) {
            idle();
            started = shadowOf(game.getApplication()).getNextStartedActivity();
        }
        Activity screens;
        try {
            // The class named in the intent is loaded by name and built with that same intent, so
            // the screen sees the SDK's extras. setup runs it through create, start and resume.
            screens = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        waitFor(done);
        return screens;
    }

    /** The player taps the view with this id name (or this tag: a login button's login type). */
    private static void tap(Activity screens, String name) {
        View view = null;
        // Views appear only after the screen's asynchronous work, so the search is retried after
        // each idle.
        for (int i = 0; i < 750 && view == null; i++) {
            idle();
            view = find(screens.getWindow().getDecorView(), name);
        }
        view.performClick();
    }

    private static View find(View view, String name) {
        // Stays empty for views without an id or whose id has no resource name.
        // getResourceEntryName throws a RuntimeException for those, which is caught.
        String id = "";
        if (view.getId() != View.NO_ID) {
            try { id = view.getResources().getResourceEntryName(view.getId()); } catch (RuntimeException e) { /* no name */ }
        }
        // An id name or a tag's string both match. A null tag becomes "null", and a LoginType tag
        // becomes its name, such as "GUEST".
        if (name.equals(id) || name.equals(String.valueOf(view.getTag()))) return view;
        // Depth-first, in child order, returning the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) {
        // Ends silently after 750 rounds, leaving the caller to print whatever value was reached.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) idle();
    }

    private static void idle() {
        // The sleep gives the SDK's background threads time to post their answers before the main
        // looper runs them. An interrupt is restored, not swallowed.
        try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        ShadowLooper.idleMainLooper();
    }
}
