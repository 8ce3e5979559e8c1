package com.pelmelin.videodownloader.hdvideo.free.instastory.data.network;

import java.util.HashMap;
import java.util.Map;

/**
 * The header set that DataManager sends with every request.
 */
public final class Headers {

    private Headers() {
    }

    public static final class Client {
        private static final Map<String, String> headers = new HashMap<>();

        private Client() {
        }

        /** Puts one header into the client's set, emptied first when clear, and returns a copy of the set. */
        public static Map<String, String> add(boolean clear, String name, String value) {
            if (clear) {
                headers.clear();
            }
            headers.put(name, value);
            return new HashMap<>(headers);
        }
    }
}
