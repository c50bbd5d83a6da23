// Stand-in for PictureSelector v3's entry object (com.luck.picture.lib.basic.PictureSelector) under
// its shrunk name, as the preview code copied into the app's DayTitleHolder reads it (the real one
// keeps its activity and fragment references private). The app's preview clicks use the real
// PictureSelector.create(..).openPreview().
package androidx.appcompat.widget;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;

public final class l_2 {
    public SoftReference<Activity> d;
    public SoftReference<Fragment> e;
}
