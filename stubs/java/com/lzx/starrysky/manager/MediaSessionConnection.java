// Stand-in for StarrySky 1.x: the connection to the playback service. MusicManager plays in this
// process, so there is nothing to connect to.
package com.lzx.starrysky.manager;

public class MediaSessionConnection {
    private static final MediaSessionConnection INSTANCE = new MediaSessionConnection();

    public static MediaSessionConnection getInstance() {
        return INSTANCE;
    }

    public void connect() {
    }
}
