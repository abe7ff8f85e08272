/*
 * Checks the splash screen: on start it empties the resdir cache folder, loads the config and
 * shows its background. About 2 s later it starts zh and finishes, and leaving or recreating it
 * never starts zh twice.
 */
package com.norbedex.zh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.norbedex.sdk.SdkUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    @Test
    public void splashClearsCacheLoadsConfigShowsLogoThenStartsZh() throws Exception {
        // A file left over from an earlier run, which the splash must delete.
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resdir/old/stale.txt");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();

        assertFalse(stale.exists());
        assertTrue(new File(logo.getCacheDir(), "resdir/Config/config.json").isFile());
        assertEquals("http://127.0.0.1:18360/pay_order", SdkUtil.getConfig("pay_order_url"));
        // A key missing from the config reads as an empty string through SdkUtil.
        assertEquals("", SdkUtil.getConfig("no_such_key"));
        ViewGroup content = logo.findViewById(android.R.id.content);
        assertEquals(0xFF1F4E79, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Nothing has started at 1900 ms; the next 100 ms reaches 2000 ms, when zh is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(logo.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(zh.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void splashLeftByBackStartsNothingAndRotatedStartsZhOnce() {
        ActivityController<LogoActivity> left = Robolectric.buildActivity(LogoActivity.class).setup();
        // The first splash is left with back and then destroyed, so its pending start must not
        // happen.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ActivityController<LogoActivity> rotated = Robolectric.buildActivity(LogoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Recreated 1000 ms in; after 3000 ms more, exactly one zh start is expected across both
        // splashes.
        rotated.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(zh.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // A second started intent would mean a double start.
        assertNull(app.getNextStartedActivity());
    }
}
