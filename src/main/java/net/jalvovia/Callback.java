package net.jalvovia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives notification on a single HTTP request.
 */
public interface Callback {
	/** Invoked when the request could not be executed */
	public abstract void onFailure(Call httpCall, IOException e);
	/**
	 * May throw IOException while handling the received response.
	 */
	public abstract void onResponse(Call httpCall, Response response) throws IOException;
}
