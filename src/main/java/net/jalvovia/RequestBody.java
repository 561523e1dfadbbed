package net.jalvovia;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;

/** Body of an HTTP request. */
public abstract class RequestBody {
  /** Returns the Content-Type header for this body. */
  public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code out} in a call to {@link #writeTo}.
   */
  public abstract long contentLength();

  /** Writes the content of this request to {@code out}. */
  public abstract void writeTo(BufferedSink out) throws IOException;

  /** Returns a new request body without a content type that transmits {@code content}. */
  public static RequestBody create(MediaType contentType, byte[] content) {
    int length = content.length;
    // Offset 0 with the array's own length always fits. A null array already fails at
    // content.length.
    Util.checkOffsetAndCount(content.length, 0, length);
    // The body covers the whole array, from offset 0 to its full length.
    return new RequestBody() {
      @Override public MediaType contentType() {
        return null;
      }

      @Override public long contentLength() {
        return length;
      }

      @Override public void writeTo(BufferedSink out) throws IOException {
        out.write(content, 0, length);
      }
    };
  }

}
