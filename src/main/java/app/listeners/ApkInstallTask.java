/*
 * Runnable that asks the system to install the APK at path, using owner.activity to start the
 * install screen. On API 24 (N) and later it shares the file through a FileProvider content URI
 * with a read grant. On older versions it passes a plain file URI with the package-archive MIME
 * type. An exception anywhere in this path switches to opening the download page in a browser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import ir.oilca.app.MyApp;

import java.io.File;

public final class ApkInstallTask implements Runnable {
    public final ApkDownloadListener owner;
    public final String path;

    public ApkInstallTask(ApkDownloadListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        try
        {
            File apkFile = new File(path);
            // The second argument false makes the file readable by every user, not only its owner,
            // so the installer process can open it through a plain file URI.
            apkFile.setReadable(true , false);
            Intent promptInstall;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(owner.activity, "ir.oilca.app.fileprovider", apkFile);
                promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                promptInstall.setData(apkUri);
                // The grant lets the installer read the content URI. setFlags replaces any flags
                // set before it.
                promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else {
                Uri apkUri = Uri.fromFile(apkFile);
                promptInstall = new Intent(Intent.ACTION_VIEW);
                promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            owner.activity.startActivity(promptInstall);
        }
        catch (Exception e)
        {
            // Fall back to opening the download page in a browser
            String link = MyApp.getBaseUrl() + "/dl";
            // Reached when getUriForFile rejects the path, when no activity accepts the install
            // intent, or on any other exception. The link is MyApp.getBaseUrl() followed by /dl.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            owner.activity.startActivity(i);
        }
    }
}
