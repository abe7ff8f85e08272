/*
 * Checks ProgressUtil's dialog helpers under Robolectric: showing with resource ids, changing the
 * text, the cancel callback, and dismissing, null included.
 */
package com.norbedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.norbedex.sdk.utils.ProgressUtil;
import com.norbedex.zh.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilTest {
    @Test
    public void showSetTextCancelAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicBoolean cancelled = new AtomicBoolean();
        // Title and message are string resource ids here and plain strings at the second show; the
        // lambda records that the cancel listener ran.
        ProgressDialog dialog = ProgressUtil.show(activity, R.string.app_name, R.string.qt_invalid,
                d -> cancelled.set(true));
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.qt_invalid), shadowOf(dialog).getMessage().toString());

        ProgressUtil.setText(dialog, "title2", "message2");
        assertEquals("title2", shadowOf(dialog).getTitle().toString());
        assertEquals("message2", shadowOf(dialog).getMessage().toString());

        dialog.cancel();
        // Dialog.cancel() hands the listener to the main looper as a message, so the looper is
        // idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get());

        ProgressDialog other = ProgressUtil.show(activity, "t", "m");
        ProgressUtil.dismiss(other);
        assertFalse(other.isShowing());
        // Passes only if dismiss accepts null without throwing.
        ProgressUtil.dismiss(null);
    }
}
