/* Stand-in for MVideo (com.miaoyongjun.mdragvideo, not served here): only the rotate setting is used; the playing is MVideoActivity's. */
package com.miaoyongjun.mdragvideo.media;

public class IjkVideoView {
    /** LEFT: the video is shown upright (portrait); DEFAULT: as the screen turns. */
    public enum RotateDirection {
        DEFAULT, LEFT
    }
}
