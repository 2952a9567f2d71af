/*
 * Loads the push adapters through IMSDKModules by channel name inside a Robolectric activity, and
 * checks the result codes their listeners receive. startGame sets up Firebase's default app and
 * the game activity before IMSDKModules.initialize, so each test's getModule call finds an
 * initialized host. Registration answers asynchronously, so the Firebase test idles the main
 * looper while polling a queue; the topic calls that follow must have answered into a plain list
 * by the time it is read. The receiver test looks in the IMSDK log tag for the message's data, and
 * the last test checks that the VNG push channel refuses both calls.
 */
package com.tencent.imsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.base.IMSDKModules;
import com.tencent.imsdk.android.base.push.IMSDKPushBase;
import com.tencent.imsdk.android.push.firebase.IMSDKFirebasePushReceiver;
import com.tencent.tmgp.speedmobile.speedmobileVNG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The push adapters as IMSDK loads them, by channel class name. */
@RunWith(RobolectricTestRunner.class)
public class PushAdaptersTest {
    private Activity game;

    @Before
    public void startGame() {
        // what Android does at the app's start: the Firebase provider sets up the default app
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.quadeno.speedvn.firebaseinitprovider");
        // setup() drives the activity through create, start and resume before it is handed to
        // IMSDKModules.initialize.
        game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        IMSDKModules.initialize(game);
    }

    @Test
    public void firebaseRegistersAndHandlesTopics() throws Exception {
        IMSDKPushBase push = IMSDKModules.getModule("push", "Firebase", game);
        // Registration should deliver a single result, so a capacity of 8 is ample; add would
        // throw if the queue ever filled.
        BlockingQueue<IMSDKResult> results = new ArrayBlockingQueue<>(8);
        // Google Play services are not here: no token can be had, and the registration fails
        push.registerPush("", results::add);
        IMSDKResult registered = null;
        // Up to 300 rounds of idling the main looper, then waiting 50 ms, allow about 15 seconds.
        // Results posted to the main thread and results from other threads both get their chance
        // to arrive.
        for (int i = 0; i < 300 && registered == null; i++) {
            ShadowLooper.idleMainLooper();
            registered = results.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(registered);
        // Either outcome passes: with a token the code is 1 and the extra JSON starts with the
        // pushToken key, and any other outcome must carry 9999.
        if (registered.imsdkRetCode == 1) {
            assertTrue(registered.retExtraJson.startsWith("{\"pushToken\":\""));
        } else {
            assertEquals(9999, registered.imsdkRetCode);
        }

        List<IMSDKResult> answers = new ArrayList<>();
        // The answers must arrive in call order as [1, 1, 11, 11, 7]: the two calls with real tags
        // give 1, the empty list and the null list both give 11, and unregisterPush gives 7.
        push.setTags(Arrays.asList("season_7", "vn"), answers::add);
        push.deleteTags(Collections.singletonList("season_7"), answers::add);
        push.setTags(Collections.emptyList(), answers::add);
        push.deleteTags(null, answers::add);
        push.unregisterPush("", answers::add);
        // Copying the codes into an int array lets one assertion compare the whole sequence, so a
        // missing or extra answer shows in the failure text.
        int[] codes = new int[answers.size()];
        for (int i = 0; i < codes.length; i++) codes[i] = answers.get(i).imsdkRetCode;
        assertEquals("[1, 1, 11, 11, 7]", Arrays.toString(codes));
    }

    @Test
    public void receivedMessageIsHandedOnWithItsData() {
        ShadowLog.clear();
        // setupService creates the service and runs onCreate, so the receiver has its context
        // before a message arrives.
        IMSDKFirebasePushReceiver receiver = Robolectric.setupService(IMSDKFirebasePushReceiver.class);
        receiver.onMessageReceived(new RemoteMessage.Builder("100000000001@fcm.googleapis.com")
                .addData("event", "double_xp").addData("until", "2026-12-20").build());
        boolean handed = false;
        // The check passes only if one IMSDK log line holds both data pairs in JSON form, so the
        // pairs must be handed on together.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IMSDK")) {
            String msg = String.valueOf(item.msg);
            handed |= msg.contains("\"event\":\"double_xp\"") && msg.contains("\"until\":\"2026-12-20\"");
        }
        assertTrue(handed);
    }

    @Test
    public void vngPushIsUnsupported() {
        IMSDKPushBase push = IMSDKModules.getModule("push", "VNG", game);
        List<IMSDKResult> answers = new ArrayList<>();
        push.registerPush("", answers::add);
        push.unregisterPush("", answers::add);
        // The size check catches a call that answered twice or not at all; both answers must be 7.
        assertEquals(2, answers.size());
        assertEquals(7, answers.get(0).imsdkRetCode);
        assertEquals(7, answers.get(1).imsdkRetCode);
    }
}
