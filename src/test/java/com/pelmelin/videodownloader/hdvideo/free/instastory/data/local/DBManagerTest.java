package com.pelmelin.videodownloader.hdvideo.free.instastory.data.local;

import static org.junit.Assert.assertEquals;

import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.LocalDbUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /** Both fetches list the rows in insertion order, so Stories_adapter can match them by index. */
    @Test
    public void fetchesKeepInsertionOrderAfterDelete() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication()).open();
        long zed = db.insert("zed", "9");
        long bob = db.insert("bob", "2");
        long amy = db.insert("amy'); DROP TABLE auto_users; --", "1");
        db.delete(bob);
        db.close();
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (LocalDbUser user : db.fetchAll()) {
            ids.add(user.get_ID() + " " + user.getUsername());
        }
        assertEquals(Arrays.asList(zed + " zed", amy + " amy'); DROP TABLE auto_users; --"), ids);
        assertEquals(Arrays.asList("zed", "amy'); DROP TABLE auto_users; --"), db.fetchAllUsername());
    }
}
