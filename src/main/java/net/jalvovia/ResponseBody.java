package net.jalvovia;

import java.io.Closeable;
import java.nio.charset.Charset;

import app.io.Source;
import net.jalvovia.util.HttpUtil;

public abstract class ResponseBody  implements  Closeable{

  public abstract MediaType contentType();

  public abstract long contentLength();

  public abstract Source source();

  public final String string() {

    Source source = source();
    try {
      MediaType contentType=contentType();
      // Falls back to UTF-8 when no charset is declared or when Charset.forName rejects the name.
      Charset t = HttpUtil.UTF_8;
      if (contentType != null) {
        try {
          String n = contentType.charsetName;
          if (n != null)
            t = Charset.forName(n);
        } catch (IllegalArgumentException p) {
          t = HttpUtil.UTF_8;
        }
      }
      return source.readString(HttpUtil.bomAwareCharset(source, t));
    } finally {
      HttpUtil.closeQuietly(source);
    }
  }

  /** Closes the body's source without throwing. */
  @Override public void close () {
    HttpUtil.closeQuietly(source());
  }
}
