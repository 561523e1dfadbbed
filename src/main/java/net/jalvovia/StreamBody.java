/*
 * A ResponseBody that returns the media type, length and source given to its constructor. The
 * source is returned unchanged, so string() or close() closes that same source.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okio.BufferedSource;

public class StreamBody extends ResponseBody {
  public final MediaType mediaType;
  public final BufferedSource source;
  public final long length;

  public StreamBody(MediaType mediaType, long contentLength,
      BufferedSource source) {
    this.mediaType = mediaType;
    this.length = contentLength;
    this.source = source;
  }

  @Override public MediaType contentType() {
    return mediaType;
  }

  @Override public BufferedSource source() {
    return source;
  }

  @Override public long contentLength() {
    return length;
  }
}
