/*
 * Stand-in for EpMedia (VideoHandle, not served here): its edits are FFmpeg transcoding, which
 * nothing here does. exec copies the input to the output (frame rate and bit rate are not applied)
 * on a worker thread and reports success, or failure when the copy fails.
 */
package VideoHandle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class EpEditor {
    public static void exec(final EpVideo video, final OutputOption output, final OnEditorListener listener) {
        new Thread(() -> {
            try {
                Files.copy(Paths.get(video.videoPath), Paths.get(output.outPath), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | RuntimeException e) {
                if (listener != null) listener.onFailure();
                return;
            }
            if (listener != null) {
                listener.onProgress(1f);
                listener.onSuccess();
            }
        }, "EpEditor").start();
    }

    public static class OutputOption {
        final String outPath;
        /** Frames per second. */
        public int frameRate;
        /** Bit rate, in M. */
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
