/* Stand-in for EpMedia (VideoHandle, not served here): the video an edit reads. */
package VideoHandle;

public class EpVideo {
    final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }
}
