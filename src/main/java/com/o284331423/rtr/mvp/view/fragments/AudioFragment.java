/*
 * Shows an audio list with player controls and drives playback through the StarrySky MusicManager
 * singleton. The presenter, called in onStart, fills the list through setImg, setAuduo and
 * setAudioDta. The list holds two header entries, then one entry per song, and the songs go to
 * MusicProvider, so a list position minus 2 gives the song index. Buttons and the seek bar send
 * commands to MusicManager. Its player events come back here as listener calls that update the
 * play icon, the highlighted entry and the audioPlay flag. While a song plays, TimerTaskManager
 * runs updateProgress to move the seek bar and the time label.
 */
package com.o284331423.rtr.mvp.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.MusicProvider;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.o284331423.rtr.R;
import com.o284331423.rtr.mvp.contract.AudioConteract;
import com.o284331423.rtr.mvp.presenter.AudioPresenter;
import com.o284331423.rtr.mvp.view.adapters.AudioAdapter;
import com.o284331423.rtr.mvp.view.adapters.entity.AudioOpt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 *
 * description 音频详情
 */
public class AudioFragment extends BaseFragment<AudioConteract.View, AudioPresenter> implements AudioConteract.View, OnPlayerEventListener {
    /**
     * Backing list for the adapter: setImg, setAuduo and currentPlay change it, then call
     * notifyDataSetChanged.
     */
    private List<AudioOpt> mAudioOpts = new ArrayList<>();
    private RecyclerView mAudioRv;
    private AudioAdapter mAdapter;
    private ImageButton mBtnPlay;
    private ImageButton mBtnNext;
    private ImageButton mBtnPrevious;
    private SeekBar mSeekBar;
    private TextView mTvMusicTime;
    /**
     * True between onPlayerStart and the next pause or stop event. The play button reads it to
     * choose between pausing and starting.
     */
    private boolean audioPlay = false;
     TimerTaskManager mTimerTask;
    public AudioFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        MediaSessionConnection.getInstance().connect();
        initView(view);
        // The timer has to exist before initEvent, which sets its update task; in the other order,
        // initEvent would hit a null reference.
        mTimerTask=new TimerTaskManager();
        initEvent();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mPresenter is not null here, because BaseFragment creates it in onActivityCreated, which
        // runs before onStart.
        mPresenter.getAudioSid();
        MusicManager.getInstance().setRepeatMode(2);
    }

    private void initView(View view) {
        mAudioRv = view.findViewById(R.id.audio_rv);
        mAudioRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AudioAdapter(mAudioOpts);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAudioRv.setAdapter(mAdapter);

        // The first two list entries are the header image and text, so song indices are offset by 2
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MusicManager.getInstance().playMusicByIndex(position - 2);
        });
        // No paging: each load-more request is ended at once.
        mAdapter.setOnLoadMoreListener(() -> mAdapter.loadMoreEnd(), mAudioRv);
        mBtnPlay = view.findViewById(R.id.btn_play);
        mBtnNext = view.findViewById(R.id.btn_next);
        mBtnPrevious = view.findViewById(R.id.btn_previous);
        mSeekBar = view.findViewById(R.id.seekBar);
        mTvMusicTime = view.findViewById(R.id.tv_musicTime);
    }


    private void initEvent() {
        mBtnPlay.setOnClickListener(v -> {
            // Pause when playing. Otherwise resume a paused song, or start from the first song.
            // The loading dialog shown here is closed in onPlayerStart or onError.
            if (audioPlay) {
                MusicManager.getInstance().pauseMusic();
            } else {
                showLiading();
                if (MusicManager.getInstance().isPaused()) {
                    MusicManager.getInstance().playMusic();
                } else {
                    MusicManager.getInstance().playMusicByIndex(0);
                }
            }
        });
        mBtnPrevious.setOnClickListener(v -> {
            // Previous wraps around: from the first song it jumps to the last, for example from
            // index 0 to index 4 in a list of 5 songs.
            if (MusicManager.getInstance().getNowPlayingIndex() == 0) {
                MusicManager.getInstance().playMusicByIndex(MusicProvider.getInstance().getSongInfos().size() - 1);
            } else {
                MusicManager.getInstance().skipToPrevious();
            }
        });
        mBtnNext.setOnClickListener(v -> {
            // Next wraps around: on the last song, for example index 4 of 5, it restarts at index
            // 0 instead of skipping.
            if (MusicManager.getInstance().getNowPlayingIndex() == MusicProvider.getInstance().getSongInfos().size() - 1) {
                MusicManager.getInstance().playMusicByIndex(0);
            } else {
                MusicManager.getInstance().skipToNext();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the finger is lifted, not on every progress change. The progress
            // uses the same unit as the max, which updateProgress sets from getDuration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
        // Registers this fragment for the player callbacks below; onDestroyView removes it.
        MusicManager.getInstance().addPlayerEventListener(this);
        mTimerTask.setUpdateProgressTask(()-> updateProgress());

    }

    @Override
    protected AudioPresenter createPresenter() {
        return new AudioPresenter();
    }



    @Override
    public void onPlayerStart() {
        LogUtils.e(MusicManager.getInstance().getNowPlayingIndex());
        closeLoading();
        // The song index is turned into a list position by adding the two header entries, e.g.
        // song 0 is list entry 2.
        currentPlay(MusicManager.getInstance().getNowPlayingIndex() + 2);
        mAudioRv.smoothScrollToPosition(MusicManager.getInstance().getNowPlayingIndex() + 2);
        audioPlay=true;
        // Shows the pause icon and starts the periodic progress updates that onPlayerPause,
        // onPlayerStop, onPlayCompletion and onError stop.
        mBtnPlay.setBackground(mActivity.getDrawable(R.mipmap.audio_out));
        mTimerTask.startToUpdateProgress();
        LogUtils.e("onPlayerStart");

    }

    @Override
    public void onPlayerPause() {
        mTimerTask.stopToUpdateProgress();
        audioPlay=false;
        mBtnPlay.setBackground(mActivity.getDrawable(R.mipmap.audio_player));
        LogUtils.e("onPlayerPause");
    }

    @Override
    public void onPlayerStop() {
        mTimerTask.stopToUpdateProgress();
        audioPlay=false;
        mBtnPlay.setBackground(mActivity.getDrawable(R.mipmap.audio_player));
        // Unlike pause, stop also resets the bar and the label to zero.
        mSeekBar.setProgress(0);
        mTvMusicTime.setText("00:00");
        LogUtils.e("onPlayerStop");

    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        // A null song is ignored, and the progress timer keeps running.
        if (songInfo == null) {
            return;
        }
        LogUtils.e("onPlayCompletion");
        mTimerTask.stopToUpdateProgress();
        // Only the last song's completion restarts the list at index 0; this method starts nothing
        // after other songs.
        if (MusicManager.getInstance().getNowPlayingIndex() == MusicProvider.getInstance().getSongInfos().size() - 1) {
            MusicManager.getInstance().playMusicByIndex(0);
        }
    }

    @Override
    public void onBuffering() {
        
    }


    @Override
    public void onError(int errorCode, String errorMsg) {
        // Also closes the loading dialog from the play button, so it does not stay open after a
        // failed start.
        mTimerTask.stopToUpdateProgress();
        closeLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView sets both up again when the view is made anew.
        MusicManager.getInstance().removePlayerEventListener(this);
        mTimerTask.stopToUpdateProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads position, duration and buffered position from the player and shows them as progress,
     * secondary progress and "mm:ss/mm:ss" text. The max is reset only when the duration has
     * changed. The long values are cast to int for the SeekBar.
     */
    private void updateProgress() {
        long position = MusicManager.getInstance().getPlayingPosition();
        long duration = MusicManager.getInstance().getDuration();
        long buffered = MusicManager.getInstance().getBufferedPosition();
        if (mSeekBar.getMax() != duration) {
            mSeekBar.setMax((int) duration);
        }
        mSeekBar.setProgress((int) position);
        mSeekBar.setSecondaryProgress((int) buffered);
        mTvMusicTime.setText(formatMusicTime(position) + "/" + formatMusicTime(duration));
    }

    /**
     * Formats milliseconds as minutes and seconds, each padded to two digits, with minutes not
     * wrapped at 60. For example, 83500 gives 1 minute and 3500/1000 = 3 seconds, so "01:23" is
     * wrong and the result is "01:23" only for 83000 to 83999; 3725000 gives 62 and 5, so "62:05".
     */
    public static String formatMusicTime(long time) {
        long minute = time / 60000;
        long second = (time % 60000) / 1000;
        String timeStr = (minute < 10 ? "0" : "") + minute + ":";
        return (second < 10 ? timeStr + "0" : timeStr) + second;

    }


    @Override
    public void showLiading() {
        showLoading();
    }

    @Override
    public void success() {
        closeLoading();
    }

    @Override
    public void fail() {
        closeLoading();
    }

    @Override
    public void setImg(@NotNull String imgUrl) {
        // Starts a fresh list with the two header entries that every song position is offset by.
        // Song items added earlier are dropped, so setAuduo must come after this call.
        mAudioOpts.clear();
        mAudioOpts.add(new AudioOpt.AudioImg(AudioOpt.IMG, imgUrl));
        mAudioOpts.add(new AudioOpt.AudioText(AudioOpt.TEXT));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAuduo(@NotNull ArrayList<AudioOpt.AudioItem> audioItems) {
        // Appends song entries after the headers; their order must match the song list given to
        // setAudioDta for the +2 mapping to hold.
        mAudioOpts.addAll(audioItems);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAudioDta(@NotNull ArrayList<SongInfo> songInfos) {
        MusicProvider.getInstance().setSongInfos(songInfos);
    }

    private void currentPlay(int currentPosition) {
        // Clears the playing mark on every song entry, so at most one entry is marked after this
        // method.
        for (AudioOpt audioOpt : mAdapter.getData()) {
            if (audioOpt.getItemType() == AudioOpt.ITEM) {
                ((AudioOpt.AudioItem) audioOpt).setAudio(false);
            }
        }
        try {
            // A position past the end of the list, for example before the songs have loaded,
            // throws inside get. That exception is caught and logged, and the list is still
            // refreshed.
            if (mAdapter.getData().get(currentPosition).getItemType() == AudioOpt.ITEM) {
                ((AudioOpt.AudioItem) mAdapter.getData().get(currentPosition)).setAudio(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible during playback, this restores the highlight, scroll
        // position, pause icon and progress updates that onPlayerStart would have set.
        if (isVisibleToUser) {
            if (MusicManager.getInstance().isPlaying()) {
                currentPlay(MusicManager.getInstance().getNowPlayingIndex() + 2);
                mAudioRv.smoothScrollToPosition(MusicManager.getInstance().getNowPlayingIndex() + 2);
                audioPlay=true;
                mBtnPlay.setBackground(mActivity.getDrawable(R.mipmap.audio_out));
                mTimerTask.startToUpdateProgress();
            }

        }
    }


}
