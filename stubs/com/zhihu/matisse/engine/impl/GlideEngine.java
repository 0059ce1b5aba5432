/* Stand-in for Matisse (com.zhihu.matisse, not served here): names Glide as the thumbnail loader; the system picker draws its own thumbnails. */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
