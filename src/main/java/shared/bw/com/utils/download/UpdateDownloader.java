/*
 * Compares the installed version code with the server's current and minimum versions and, when
 * behind, asks the user to install or download a newer package through the system DownloadManager.
 * checkForUpdate registers a DownloadObserver on the caller's handler and then shows a dialog; its
 * OK button leads to startDownload, which enqueues the request and hands the new id to that
 * observer. State lives in static fields, so only one download is tracked at a time.
 * cancelDownload and unregisterObserver detach the observer.
 */
package shared.bw.com.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

import shared.resources.com.ResourceIds;
import shared.bw.com.session.SessionManager;
import shared.app.com.utils.AppUtils;
import shared.app.com.utils.LanguageUtil;
import shared.bw.com.widgets.TipDialogBox.AlertType;

/**
 * 更新下载,使用download manager下载.
 * 
 *
 */
public class UpdateDownloader
{	
	/**
	 * Set in checkForUpdate and used by enqueueDownload and cancelDownload; it stays null until an
	 * update is found.
	 */
	private static DownloadManager       downloadManager  = null;
	private static DownloadObserver      downloadObserver = null;
    /**
     * 0 means nothing has been enqueued; startDownload stores the enqueue result here.
     */
    private static long                  downloadId = 0;

    /**
     * The title serves both as the notification title and as the file name in the public Downloads
     * folder. Needs downloadManager, which checkForUpdate sets.
     */
    private static long enqueueDownload(String title, String url)
    {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        //设定MineType
        request.setMimeType("application/vnd.android.package-archive");  
        //指定在sd卡何处文件夹下
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        
        return downloadManager.enqueue(request);
    }

    public static void cancelDownload(Context context){
    	unregisterObserver(context);
    	// Removal happens only when a download was enqueued; the observer is unregistered first so
    	// it posts no more messages.
    	if(downloadManager != null && downloadId != 0){
    		downloadManager.remove(downloadId);
    		downloadManager = null;
    	}
    }
    
    /**
	 * 粘性更新
	 */
	private static final int STICKY_UPDATE = 2;
	
	/**
	 * 非粘性更新
	 */
	private static final int NON_STICKY_UPDATE = 1;
	
	
    public static void checkForUpdate(final Context context ,Handler handler, final Runnable onDownSuccess, final Runnable onDownFailure){
    	int clientVersionCode = AppUtils.getVersionCode();
    	
    	final int serverVersionCode = SessionManager.getInstance().getCurrentVersion();
		int mustVersionCode = SessionManager.getInstance().getMinVersion();
		final String downloadUrl = SessionManager.getInstance().getDownloadUrl();
		
    	final String packageName = AppUtils.getPackageName();
		// Nothing happens unless the server version is newer than the installed one.
		if( clientVersionCode < serverVersionCode )
		{
			//下载提升,掉用download manager下载
			downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			downloadObserver = new DownloadObserver(handler, downloadManager);
			context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
		
			// If a package named for the server version is already in external storage, the dialog
			// offers installation instead of a download.
			File file = new File(Environment.getExternalStorageDirectory()+"/download/"+AppUtils.buildApkName(packageName, serverVersionCode));
			boolean exists = file.exists();
			
			int updatetype = 0;
			// Example: client 5 and server 7 with minimum 6 gives a sticky update; with minimum 4
			// it gives a non-sticky one.
			if(clientVersionCode < mustVersionCode){
				updatetype = STICKY_UPDATE;
			}else if(clientVersionCode < serverVersionCode){
				updatetype = NON_STICKY_UPDATE;
			}
			
			if(updatetype !=0){
				if(exists){
					// OK installs the existing file, and cancel finishes the hosting Activity, so
					// context must be an Activity for that cast.
					AppUtils.showDialog(ResourceIds.StringIds.update_tips_content_must, AlertType.DoubleChoiceAlert, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(v.getId() == ResourceIds.ViewIds.tip_dialog_ok_button){
								AppUtils.installApk(AppUtils.buildApkName(packageName,serverVersionCode));
							}else if(v.getId() == ResourceIds.ViewIds.tip_dialog_cancel_button){
								((Activity)context).finish();
							}
						}
					}, false);
				}else{
					
					// This listener checks only the OK button, so a cancel click does nothing
					// further here.
					if(updatetype == NON_STICKY_UPDATE){
						AppUtils.showDialog(ResourceIds.StringIds.update_tips_content_not_must, AlertType.DoubleChoiceAlert, new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(v.getId() == ResourceIds.ViewIds.tip_dialog_ok_button){
									startDownload(context, packageName, serverVersionCode, downloadUrl, onDownSuccess, onDownFailure);
								}
							}
						});
					}else if(updatetype == STICKY_UPDATE){
						LanguageUtil.applyLanguageChange();
						// A required update gives only two ways out: download, or finish the
						// Activity.
						AppUtils.showDialog(ResourceIds.StringIds.update_tips_content_must, AlertType.DoubleChoiceAlert, new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(v.getId() == ResourceIds.ViewIds.tip_dialog_ok_button){
									startDownload(context, packageName, serverVersionCode, downloadUrl, onDownSuccess, onDownFailure);
								}else if(v.getId() == ResourceIds.ViewIds.tip_dialog_cancel_button){
									((Activity)context).finish();
								}
							}
						}, false);
					}
				}
			}
		}
    }
   
    /**
     * Shows an alert whose button runs onDownFailure when the downloads provider is disabled or
     * enqueue throws. Otherwise it stores the id, points the observer at it and runs
     * onDownSuccess. downloadObserver must already exist from checkForUpdate.
     */
    public static void startDownload(final Context context, String packageName,  int serverVersionCode, String downloadUrl, Runnable onDownSuccess, final Runnable onDownFailure){
    	if(!isDownloadManagerEnabled(context)){
    		AppUtils.showChoiceAlert(ResourceIds.StringIds.cannot_start_download, new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onDownFailure.run();
				}
			}, false);
    	}else{
    		try {
				downloadId = enqueueDownload(AppUtils.buildApkName(packageName,serverVersionCode), downloadUrl);
			} catch (Exception e) {
				AppUtils.showChoiceAlert(ResourceIds.StringIds.cannot_start_download, new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onDownFailure.run();
					}
				}, false);
				// Returning here leaves the observer untouched and never runs onDownSuccess after
				// a failed enqueue.
				return ;
			}
			downloadObserver.setDownloadId(downloadId);
			onDownSuccess.run();
    	}
    }
    
    /**
     * Needs a non-null context; the field is cleared, so a second call does nothing.
     */
    public static void unregisterObserver(Context context){
    	if( downloadObserver != null && context!= null )
    	{
    		context.getContentResolver().unregisterContentObserver(downloadObserver);
			downloadObserver = null;
    	}
    }
    
    /**
     * Reports false for any disabled state of the platform downloads provider package, and for any
     * exception from the lookup, such as an unknown package.
     */
    private static boolean isDownloadManagerEnabled(Context context)
    {
        try
        {
            
            int downloader = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (downloader == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            		|| downloader == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
            		|| downloader == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    ){
            	return false;
            }
            
            return true;
        }
        catch (Exception localException)
        {
            return false;
        }
    }
    
}
