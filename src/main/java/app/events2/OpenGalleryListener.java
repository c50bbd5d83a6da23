/*
 * Click listener for one album row that opens the gallery activity for the day at its position. It
 * puts that day into the Intent and launches through the activity's shared launcher holder. Before
 * launching it sets the holder's callback, so the result goes to a handler bound to this adapter.
 * When the "albumAmin" MMKV flag is on, it also adds an "anim" extra and a shared-element
 * transition from the floating button named "fab".
 */
package app.events2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.activityresult.CallbackDispatcher;
import app.activityresult.LauncherHolder;

public final class OpenGalleryListener implements View.OnClickListener {
    public final MainActivity.AlbumAdapter owner;
    public final int position;

    public OpenGalleryListener(MainActivity.AlbumAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.AlbumAdapter adapter = this.owner;
        int index = this.position;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.activity, galleryCircleActivity.class);
        // position indexes activity.dayList, and a position past the end throws
        // IndexOutOfBoundsException.
        intent.putExtra("day", adapter.activity.dayList.get(index));
        if (MMKV.defaultMMKV().decodeBool("albumAmin", false)) {
            intent.putExtra("anim", true);
            MainActivity mainActivity = adapter.activity;
            FloatingActionButton fab = mainActivity.binding.fab;
            androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(mainActivity, fab, "fab");
            LauncherHolder holder = adapter.activity.launcherHolder;
            // Assigned before launch on the shared holder, replacing whatever callback was set
            // there earlier.
            holder.callback = new GalleryResultCallback(adapter, 0);
            holder.launcher.launch(intent, options);
            // Returning here keeps the plain launch below from running as well.
            return;
        }
        LauncherHolder holder = adapter.activity.launcherHolder;
        // Without the flag, the result goes through CallbackDispatcher with tag 10, and no launch
        // options are passed.
        holder.callback = new CallbackDispatcher(adapter, 10);
        holder.launcher.launch(intent, null);
    }
}
