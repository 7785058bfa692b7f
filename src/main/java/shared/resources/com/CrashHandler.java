/*
 * Handles uncaught exceptions for the process. On a debuggable build it assembles a text report of
 * device details and the stack trace and offers it in a dialog whose buttons either exit or hand
 * the report to an email app. Otherwise it starts activityClass unless the crashing context is
 * already of that class, then shuts the service down and exits.
 */
package shared.resources.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

import shared.bw.com.restart.SmartFoxService;
import shared.app.com.utils.AppHelper;
import shared.app.com.utils.AppUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    /**
     * Activity class to start after a crash in non-debuggable builds.
     */
    private Class activityClass;

    /**
     * Constructor.
     *
     * @param context      The context where the ErrorReporter can do it's work.
     * @param activityClass Activity to start when uncaught error occurs and app shutdowns
     */
    public CrashHandler(Context context, Class activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    private long availableInternalMemory(StatFs mStatFs) {
        // Free bytes divided by 1024*1024 with integer division. The long cast comes first so the
        // product cannot overflow int: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000
        // bytes, reported as 3906 MB.
        return (long) mStatFs.getBlockSize() * mStatFs.getAvailableBlocks() / (1024 * 1024);
    }

    private StatFs getStatFs(){
        // Reads the filesystem that holds the data directory, which is internal storage.
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    private long totalInternalMemory(StatFs mStatFs) {
        return (long) mStatFs.getBlockSize() * mStatFs.getBlockCount()
                / (1024 * 1024);
    }

    private void exitApp(){
        // Stops the service before System.exit(1) ends the process with a nonzero status; nothing
        // after exit runs.
        SmartFoxService.shutdown();
        System.exit(1);
    }

    private void appendDeviceInfo(StringBuilder sb){
        sb.append("Locale: ").append(Locale.getDefault()).append('\n');

        // A failed package lookup is logged and noted in the report, and the device fields below
        // are still appended.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            sb.append("Version Name: ").append(pi.versionName).append('\n');
            sb.append("Version Code: ").append(pi.versionCode).append('\n');
            sb.append("Package: ").append(pi.packageName).append('\n');
        } catch (Exception e) {
            Log.e("CustomExceptionHandler", "Error", e);
            sb.append("Could not get Version information for ").append(context.getPackageName());
        }
        sb.append("Phone Model: ").append(Build.MODEL).append('\n');
        sb.append("Android Version: ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("Board: ").append(Build.BOARD).append('\n');
        sb.append("Device: ").append(Build.DEVICE).append('\n');
        sb.append("Brand: ").append(Build.BRAND).append('\n');
        sb.append("Host: ").append(Build.HOST).append('\n');
        sb.append("ID: ").append(Build.ID).append('\n');
        sb.append("Model: ").append(Build.MODEL).append('\n');
        sb.append("Product: ").append(Build.PRODUCT).append('\n');
        sb.append("Type: ").append(Build.TYPE).append('\n');

        // One StatFs snapshot feeds both memory lines, so total and available come from the same
        // reading.
        StatFs stat = getStatFs();
        sb.append("Total Internal memory: ").append(totalInternalMemory(stat)).append("MB").append('\n');
        sb.append("Available Internal memory: ").append(availableInternalMemory(stat)).append("MB").append('\n');
    }

    public void showErrorDialog(final StringBuilder report){

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Shows the dialog from a new thread. Looper.prepare gives that thread a message queue so
        // the dialog can show and its buttons receive clicks, and Looper.loop then blocks the
        // thread while it serves them.
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                dialogBuilder.setTitle("Sorry...!");
                dialogBuilder.create();
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons cast context to Activity, so a non-Activity context throws
                        // ClassCastException on click.
                        AppHelper.exitApp((Activity) context);
                    }
                });

                dialogBuilder.setPositiveButton("Report", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        String subject = "Your App crashed! Fix it!";
                        String body = "\n\n"+report+"\n\n";
                        // The message/rfc822 type steers the chooser toward email apps; the report
                        // is wrapped in blank lines to form the body.
                        sendIntent.setType("message/rfc822");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "crash@reports.example" });
                        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        sendIntent.setType("message/rfc822");
                        context.startActivity(sendIntent);
                        AppHelper.exitApp((Activity) context);
                    }
                });

                dialogBuilder.setMessage("Application has crashed");

                dialogBuilder.show();
                Looper.loop();
            }
        }.start();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // Only debuggable builds get the report and the dialog; other builds go straight to
        // restart and exit.
        if ( AppUtils.isDebuggable()){
            try {
                StringBuilder reportBuilder = new StringBuilder();
                Date curDate = new Date();
                reportBuilder.append("Error Report collected on : ").append(curDate.toString()).append('\n').append('\n');
                reportBuilder.append("Informations :").append('\n');
                appendDeviceInfo(reportBuilder);

                reportBuilder.append('\n').append('\n');
                reportBuilder.append("Stack:\n");
                final StringWriter result = new StringWriter();
                final PrintWriter printWriter = new PrintWriter(result);
                // The stack trace, including causes, is printed into a StringWriter so it can be
                // appended as text.
                e.printStackTrace(printWriter);
                reportBuilder.append(result.toString());
                printWriter.close();
                reportBuilder.append('\n');
                reportBuilder.append("**** End of current Report ***");
                showErrorDialog(reportBuilder);

                throw new RuntimeException(e);

            } catch (Throwable ignore) {
                // Any failure while building or showing the report is logged instead of
                // propagating out of the handler.
                Log.e(CrashHandler.class.getName(), "Error while sending error e-mail", ignore);
            }
        } else {

            // Compares the context's runtime class with activityClass, so the target activity is
            // started only when the crash came from a different one; context must be an Activity
            // for the cast.
            if ( ! context.getClass().equals(activityClass) )
                AppUtils.startActivityAndFinish((Activity) context, activityClass);

            exitApp();
        }
    }
}
