package net.zendezo;

public final class ProgressRunnable implements Runnable {
	public final FileDownloader downloader;
	public final int downloaded;
	public final float percent;

	@Override
	public final void run() {
		// The byte count and percent are fixed when posted; the total is set before the first post.
		this.downloader.listener.onProgress(this.percent, this.downloaded, this.downloader.totalBytes);
	}

	public ProgressRunnable(FileDownloader parent, int i) {
		this.downloader = parent;
		this.downloaded = i;
		this.percent = parent.progressPercent;
	}
}
