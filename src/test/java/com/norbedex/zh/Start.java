package com.norbedex.zh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric as its host (the README's start command, not a test): the
 * launcher's activity from its MAIN/LAUNCHER intent, the splash waited out, then the activity it
 * sent, with the app's log on the console and the game-server stand-in listening.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity logo = startActivity(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        startActivity(shadowOf(logo).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
