/*
 * Watches the download provider for changes and, on each change, reads the progress of one
 * download and posts it to the handler passed in. Call setDownloadId before changes matter, since
 * the id stays 0 until then. Each onChange runs queryStatus and sends the result as the obj of a
 * message with what 0, and that result may be null.
 */
package shared.bw.com.utils.download;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public class DownloadObserver extends ContentObserver {

	private DownloadManager downloadManager;

	/**
	 * Stays 0 until setDownloadId is called; queryStatus filters the provider query by this id.
	 */
	private long downloadId = 0;

	private Handler handler = null;

	public DownloadObserver(Handler handler, DownloadManager downloadManager) {
		super(handler);

		this.handler = handler;
		this.downloadManager = downloadManager;
	}

	/**
	 * Returns null when the cursor is null or has no row for the id; otherwise it fills all three
	 * fields from the first row.
	 */
	public DownloadStatus queryStatus() {
		DownloadStatus status = null;

		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);

			if (cursor == null) {
				return status;
			}

			if (!cursor.moveToFirst()) {
				return status;
			}

			status = new DownloadStatus();
			status.bytesSoFar = cursor.getLong(cursor
					.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			status.totalSize = cursor.getLong(cursor
					.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			status.status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;

	}

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		handler.sendMessage(handler.obtainMessage(0, queryStatus()));
	}

}
