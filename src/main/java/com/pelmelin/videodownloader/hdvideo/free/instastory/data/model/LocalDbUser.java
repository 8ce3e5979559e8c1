package com.pelmelin.videodownloader.hdvideo.free.instastory.data.model;

/**
 * A row of the auto-download users table.
 */
public class LocalDbUser {
    private final long _id;
    private final String username;
    private final String pk;

    public LocalDbUser(long _id, String username, String pk) {
        this._id = _id;
        this.username = username;
        this.pk = pk;
    }

    public long get_ID() {
        return _id;
    }

    public String getUsername() {
        return username;
    }
}
