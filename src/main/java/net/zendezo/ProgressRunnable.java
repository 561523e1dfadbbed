package net.zendezo;

public final class ProgressRunnable implements Runnable {
	public final FileDownloader downloader;
	public final int downloaded;

	@Override
	public final void run() {
		// The byte count is fixed when posted, but percent and total are read when this runs.
		this.downloader.listener.onProgress(this.downloader.progressPercent, this.downloaded, this.downloader.totalBytes);
	}

	public ProgressRunnable(FileDownloader parent, int i) {
		this.downloader = parent;
		this.downloaded = i;
	}
}
