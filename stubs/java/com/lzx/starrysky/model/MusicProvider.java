// Stand-in for StarrySky 1.x: holds the play list MusicManager plays from.
package com.lzx.starrysky.model;

import java.util.ArrayList;
import java.util.List;

public class MusicProvider {
    private static final MusicProvider INSTANCE = new MusicProvider();
    private List<SongInfo> songInfos = new ArrayList<>();

    public static MusicProvider getInstance() {
        return INSTANCE;
    }

    public List<SongInfo> getSongInfos() {
        return songInfos;
    }

    public void setSongInfos(List<SongInfo> songInfos) {
        this.songInfos = songInfos;
    }
}
