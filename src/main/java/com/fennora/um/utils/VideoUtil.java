/*
 * Compresses a video file with EpEditor and plays two sound effects from the app's assets with
 * SoundPool. Each play method releases its previous pool before creating a new one, so at most one
 * pool per sound is alive. The match sound's pool and stream id are kept in static fields so that
 * stopMatchSound can halt it later. The red-packet sound only plays when the user's red-packet
 * sound setting is on.
 */
package com.fennora.um.utils;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.utils.xp.XPBaseUtil;

public class VideoUtil extends XPBaseUtil {
    public VideoUtil(Context context) {
        super(context);
    }

    /**
     * 压缩视频
     */
    public void setCompactVideo(String inFile, String outFile,
                                OnEditorListener onEditorListener) {

        // The output is written to outFile, and completion or failure is reported through
        // onEditorListener.
        EpVideo epVideo = new EpVideo(inFile);
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outFile);
        outputOption.frameRate = 10;// 每秒多少帧
        outputOption.bitRate = 5;// 画面比特率
        EpEditor.exec(epVideo, outputOption, onEditorListener);
    }

    public static SoundPool mSoundPool;
    /**
     * Holds the sound id from load() until loading completes, then the stream id returned by
     * play(); 0 means nothing is left to stop.
     */
    public static int streamID;
    /**
     * Red-packet pool, replaced on every playSound call and never reachable from stopMatchSound.
     */
    private static SoundPool sRedPacketPool;

    /**
     * 播放红包音效（需开启红包提示音）
     */
    public static void playSound(Context context) {
        // Returns without playing when the red-packet sound setting is off.
        if (!MyRongIMUtil.getInstance(context).getRedPacketSoundStatus()) {
            return;
        }
        if (sRedPacketPool != null) {
            sRedPacketPool.release();
        }
        SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        sRedPacketPool = soundPool;
        try {
            // The local holds the sound id from load(), which is what play() takes; it shadows the
            // static streamID, so this sound can't be stopped.
            final int streamID = soundPool.load(context.getApplicationContext().getAssets().openFd("sound/open_red.mp3"), 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(streamID, 1f, 1f, 1, 0, 1f);
                }
            });
        } catch (Exception e) {
            Log.e("um", "SoundPoolerror");
            e.printStackTrace();
        }
    }

    /**
     * 播放匹配的音乐
     */
    public static void playMatchSound(Context context) {
        // Releases the shared pool before replacing it, so no earlier sound plays on past stopMatchSound.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        try {
            streamID = mSoundPool.load(context.getApplicationContext().getAssets().openFd("sound/star_match.wav"), 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // stop() needs the stream id returned by play(), not the sound id
                    streamID = mSoundPool.play(streamID, 1f, 1f, 1, 0, 1f);
                }
            });
        } catch (Exception e) {
            Log.e("um", "SoundPoolerror");
            e.printStackTrace();
        }
    }

    /**
     * 停止播放音乐
     */
    public static void stopMatchSound() {
        // play() returns 0 on failure, so a failed play is skipped; resetting to 0 makes a
        // repeated stop a no-op.
        if (mSoundPool != null && streamID != 0) {
            mSoundPool.stop(streamID);
            streamID = 0;
        }
    }
}
