package com.pelmelin.videodownloader.hdvideo.free.instastory.data.model;

/**
 * A row of the auto-download users table.
 */
public class LocalDbUser {
    private final long _id;

    public LocalDbUser(long _id, String username, String pk) {
        this._id = _id;
    }

    public long get_ID() {
        return _id;
    }
}
