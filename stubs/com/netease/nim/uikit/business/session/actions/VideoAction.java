/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the input panel's "video" button. */
package com.netease.nim.uikit.business.session.actions;

import android.media.MediaMetadataRetriever;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class VideoAction extends PickMediaAction {

    public VideoAction() {
        super(R.string.nim_action_video, "video/*", 12);
    }

    @Override
    protected IMMessage buildMessage(File file) {
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            // not readable as a video here: sent without its measures
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, file.getName());
    }

    private static long parse(String s) {
        return s == null ? 0 : Long.parseLong(s);
    }
}
