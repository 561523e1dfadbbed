package net.jalvovia;

import java.io.IOException;

/**
 * Receives notification on a single HTTP request.
 */
public interface Callback {
	/** Invoked when the request could not be executed */
	public abstract void onFailure(HttpCall httpCall, IOException e);
	/**
	 * May throw IOException while handling the received response.
	 */
	public abstract void onResponse(HttpCall httpCall, HttpResponse response) throws IOException;
}
