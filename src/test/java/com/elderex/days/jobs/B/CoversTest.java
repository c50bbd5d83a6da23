package com.elderex.days.jobs.B;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.daysCover.CoverListFragment;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import config.AppPaths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CoversTest extends AppTest {

    private static CoverDownloadActivity openCovers() throws Exception {
        CoverDownloadActivity act = open(CoverDownloadActivity.class, null);
        settle(500);
        return act;
    }

    /** Selects the tab and returns its list once its covers are loaded. */
    private static RecyclerView tab(CoverDownloadActivity act, int index) throws Exception {
        act.binding.tabLayout.getTabAt(index).select();
        settle(600);
        CoverListFragment fragment = act.fragments.get(index);
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View tile(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.new_layout);
    }

    /** A cover downloaded earlier: its file and pic_cover row. */
    private static pic_cover downloaded(String name) throws Exception {
        new File(AppPaths.coverDir).mkdirs();
        File file = new File(AppPaths.coverDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        pic_cover cover = new pic_cover();
        cover.setUrl("https://www.pictures.example/app/days/picture/sport/p1.jpeg");
        cover.setLocalUrl(file.getPath());
        cover.setLocal(true);
        cover.save();
        return cover;
    }

    /** Tabs 本地 + 7 categories; a 景色 picture is downloaded with a progress dialog, stored and handed back (code 10). */
    @Test
    public void downloadCoverFromGallery() throws Exception {
        CoverDownloadActivity act = openCovers();
        assertEquals(8, act.binding.tabLayout.getTabCount());
        assertEquals("本地", act.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("景色", act.binding.tabLayout.getTabAt(4).getText().toString());
        RecyclerView list = tab(act, 4);
        assertEquals(29, list.getAdapter().getItemCount());
        assertFalse(act.binding.toolbar.getMenu().findItem(R.id.delete).isVisible());

        tile(list, 0).performClick();
        assertNotNull(ToolScreens.text(ToolScreens.dialogRoot(), "正在下载封面至本地"));
        settle(1500);
        String path = shadowOf(act).getResultIntent().getStringExtra("path");
        assertEquals(10, shadowOf(act).getResultCode());
        assertTrue(path.startsWith(AppPaths.coverDir + "pic_") && new File(path).length() > 0);
        pic_cover saved = LitePal.where("localUrl = ?", path).findFirst(pic_cover.class);
        assertTrue(saved.getUrl().startsWith("https://www.pictures.example/app/days/picture/scenery/p"));
        assertTrue(act.isFinishing());
    }

    /** Offline, the download fails with a toast and the screen stays. */
    @Test
    public void downloadFailsOffline() throws Exception {
        CoverDownloadActivity act = openCovers();
        RecyclerView list = tab(act, 1);
        String server = System.getProperty("days.server");
        System.setProperty("days.server", "http://127.0.0.1:1");
        try {
            tile(list, 0).performClick();
            settle(1500);
        } finally {
            System.setProperty("days.server", server);
        }
        assertEquals("下载封面失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    /** The 本地 tab's add tile opens the picker; the picked image's path comes straight back (code 10). */
    @Test
    public void pickCoverFromPhone() throws Exception {
        CoverDownloadActivity act = openCovers();
        RecyclerView list = tab(act, 0);
        tile(list, 0).performClick();
        assertNotNull(shadowOf(act).getNextStartedActivity());
        File picked = new File(AppPaths.rootDir, "camera.jpg");
        picked.getParentFile().mkdirs();
        new FileOutputStream(picked).close();
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(act, picked.getPath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);   // the phone's gallery answers
        assertEquals(10, shadowOf(act).getResultCode());
        assertEquals(picked.getPath(), shadowOf(act).getResultIntent().getStringExtra("path"));
    }

    /** 本地 lists downloaded covers (stale paths cleared); long-press -> 删除 removes file, row and tile; a tap outside deletes nothing. */
    @Test
    public void deleteDownloadedCover() throws Exception {
        pic_cover cover = downloaded("pic_1.png");
        pic_cover stale = downloaded("pic_gone.png");
        new File(stale.getLocalUrl()).delete();
        CoverDownloadActivity act = openCovers();
        RecyclerView list = tab(act, 0);
        assertTrue(act.binding.toolbar.getMenu().findItem(R.id.delete).isVisible());
        CoverListFragment local = act.fragments.get(0);
        int at = -1, count = local.covers.size();
        for (int i = 0; i < count; i++) {
            assertNotEquals(stale.getId(), local.covers.get(i).getId());
            if (local.covers.get(i).getId() == cover.getId()) at = i;
        }
        assertEquals("", LitePal.find(pic_cover.class, stale.getId()).getLocalUrl());

        tile(list, at).performLongClick();
        assertNotNull(ToolScreens.text(ToolScreens.dialogRoot(), "是否删除这个已下载到本地的封面?"));
        ShadowDialog.getLatestDialog().cancel();                       // a tap outside
        assertTrue(new File(cover.getLocalUrl()).exists());

        tile(list, at).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(cover.getLocalUrl()).exists());
        assertEquals(0, LitePal.where("localUrl = ?", cover.getLocalUrl()).count(pic_cover.class));
        assertEquals(count - 1, list.getAdapter().getItemCount());
    }

    /** The toolbar's 删除 (本地 tab) removes every downloaded cover after the confirmation. */
    @Test
    public void deleteAllDownloadedCovers() throws Exception {
        pic_cover a = downloaded("pic_2.png");
        pic_cover b = downloaded("pic_3.png");
        CoverDownloadActivity act = openCovers();
        RecyclerView list = tab(act, 0);
        act.binding.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(500);
        assertFalse(new File(a.getLocalUrl()).exists() || new File(b.getLocalUrl()).exists());
        assertEquals(0, LitePal.where("localUrl = ? or localUrl = ?", a.getLocalUrl(), b.getLocalUrl()).count(pic_cover.class));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
