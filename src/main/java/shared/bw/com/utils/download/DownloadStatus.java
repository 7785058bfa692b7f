/*
 * Plain holder for one download's byte progress and its DownloadManager status code.
 */
package shared.bw.com.utils.download;

/**
 * 下载状态.
 *
 */
public class DownloadStatus
{
	    
	    // ~ Instance fields
	    public long bytesSoFar;
	    public long totalSize;
	    public int  status;
}
