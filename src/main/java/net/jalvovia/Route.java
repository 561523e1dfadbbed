/*
 * Immutable value object that holds an address, a proxy and a socket address, with equality over
 * all three. The constructor requires a non-null address and socket address.
 */
package net.jalvovia;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Address;

import app.util.ViewUtils;

/**
 * The route used by a connection: an address, a proxy and the socket address to connect to.
 */
public final class Route {
  public final Address address;
  public final Proxy proxy;
  public final InetSocketAddress socketAddress;

  public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
    if (address == null) {
      throw new NullPointerException("address == null");
    }
    if (socketAddress == null) {
      throw new NullPointerException("inetSocketAddress == null");
    }
    this.address = address;
    this.proxy = proxy;
    this.socketAddress = socketAddress;
  }



  /**
   * Returns true if this route tunnels HTTPS through an HTTP proxy.
   */
  public boolean usesHttpProxy() {
    // A direct or SOCKS proxy, or an address with no SSL socket factory, gives false.
    return address.sslSocketFactory() != null && proxy.type() == Proxy.Type.HTTP;
  }

  @Override public boolean equals(Object obj) {
    if (obj instanceof Route) {
      Route other = (Route) obj;
      return other.address.equals(address)
          && other.proxy.equals(proxy)
          && other.socketAddress.equals(socketAddress);
    }
    return false;
  }

  /**
   * Combines the same three fields as equals, using the usual 31 multiplier, so equal routes
   * produce equal hashes.
   */
  @Override public int hashCode() {
    int result = 17;
    result = 31 * result + address.hashCode();
    result = 31 * result + proxy.hashCode();
    result = 31 * result + socketAddress.hashCode();
    return result;
  }

  /**
   * Only the socket address appears in the text; the address and proxy are left out.
   */
  @Override public String toString() {
    return ViewUtils.newBuilder("Route{")
        .append(socketAddress)
        .append("}").toString();
  }
}
