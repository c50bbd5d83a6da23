// Stand-in for ixuea android-downloader's AbsDownloadListener (JitPack only): the base the app's download
// listeners extend (each of them handles every event itself).
package com.ixuea.android.downloader.callback;

public abstract class AbsDownloadListener implements DownloadListener {
}
