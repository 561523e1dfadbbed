package net.jalvovia;

import app.io.Source;

/**
 * Response body over a given source. Its media type and length are returned exactly as passed in.
 */
public class StreamBody extends ResponseBody {
  public final MediaType mediaType;
  public final Source source;
  public final long length;

  public StreamBody(MediaType mediaType, long contentLength,
      Source source) {
    this.mediaType = mediaType;
    this.length = contentLength;
    this.source = source;
  }

  @Override public MediaType contentType() {
    return mediaType;
  }

  @Override public Source source() {
    return source;
  }

  @Override public long contentLength() {
    return length;
  }
}
