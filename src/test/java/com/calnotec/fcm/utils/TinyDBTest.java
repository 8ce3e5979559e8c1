/*
 * Checks that TinyDB shares one instance per context, reads an unset boolean as false, keeps
 * written values for later instances, and refuses a null key.
 */
package com.calnotec.fcm.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TinyDBTest {

    @Test
    public void storedBooleanIsReadBackAndMissingKeyIsFalse() {
        Context context = RuntimeEnvironment.getApplication();
        TinyDB db = TinyDB.getInstance(context);
        assertSame(db, TinyDB.getInstance(context));
        assertFalse(db.getBoolean("auto_download"));
        db.putBoolean("auto_download", true);
        // A fresh instance is used here instead of the shared one, so reading true shows the value
        // was stored with the context rather than held only by the instance that wrote it.
        assertTrue(new TinyDB(context).getBoolean("auto_download"));
    }

    @Test(expected = NullPointerException.class)
    public void nullKeyIsRefused() {
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean(null, true);
    }
}
