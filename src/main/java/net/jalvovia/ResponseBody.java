/*
 * Abstract HTTP response body whose string() reads and decodes the whole source, then closes it.
 * Subclasses supply the content type, length and source.
 */
package net.jalvovia;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

public abstract class ResponseBody  implements  Closeable{

  public abstract MediaType contentType();

  public abstract long contentLength();

  public abstract BufferedSource source();

  public final String string() throws IOException {

    BufferedSource source = source();
    try {
      MediaType contentType=contentType();
      // Falls back to UTF-8 when there is no content type, no charset parameter, or
      // Charset.forName rejects the name.
      Charset t = StandardCharsets.UTF_8;
      if (contentType != null) {
        try {
          String n = contentType.charset() == null ? null : contentType.charset().name();
          if (n != null)
            t = Charset.forName(n);
        } catch (IllegalArgumentException p) {
          t = StandardCharsets.UTF_8;
        }
      }
      // bomAwareCharset lets a leading byte order mark override the chosen charset.
      return source.readString(Util.bomAwareCharset(source, t));
    } finally {
      // The source is closed even when reading fails, so the body can be read only once.
      Util.closeQuietly(source);
    }
  }

  /** Closes the body's source without throwing. */
  @Override public void close () {
    Util.closeQuietly(source());
  }
}
