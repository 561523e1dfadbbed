package net.jalvovia;

import app.io.Sink;
import net.jalvovia.util.HttpUtil;

/** Body of an HTTP request. */
public abstract class RequestBody {
  /** Returns the Content-Type header for this body. */
  public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code out} in a call to {@link #writeTo}.
   */
  public abstract long contentLength();

  /** Writes the content of this request to {@code out}. */
  public abstract void writeTo(Sink out);

  /** Returns a new request body without a content type that transmits {@code content}. */
  public static RequestBody create(MediaType contentType, byte[] content) {
    int length = content.length;
    // Offset 0 with the array's own length always fits. A null array already fails at
    // content.length.
    HttpUtil.checkBounds(content.length, 0, length);
    // The body covers the whole array, from offset 0 to its full length.
    return new ByteArrayRequestBody(null, length, content, 0);
  }

}
