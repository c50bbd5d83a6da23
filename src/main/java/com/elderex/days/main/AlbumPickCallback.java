package com.elderex.days.main;

import java.util.ArrayList;

import o8.a_2;
import q8.l_2;

public class AlbumPickCallback implements l_2<a_2> {
    public final int position;
    public final MainActivity.AlbumAdapter owner;

    public AlbumPickCallback(MainActivity.AlbumAdapter albumAdapter, int i) {
        this.owner = albumAdapter;
        this.position = i;
    }

    /**
     * Saves the album position before passing on the first picked item; an empty list throws.
     */
    @Override // q8.l_2
    public void b(ArrayList<a_2> mediaList) {
        this.owner.owner.pickPosition = this.position;
        MainActivity mainActivity = this.owner.owner;
        MainActivity.onPicturePicked(mainActivity, mediaList.get(0).f);
    }

    /**
     * A cancelled pick does nothing.
     */
    @Override // q8.l_2
    public void a() {
    }
}
