/*
 * Reacts to a choice in a bottom item-choose dialog for the album screen. The item's label text
 * decides the action: only the organize-album entry does anything.
 */
package com.elderex.days.main;

import com.elderex.days.dialog.bottomItemChooseDialog;

public class OrganizeAlbumItemListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback {
    public final MainActivity.AlbumAdapter owner;

    public OrganizeAlbumItemListener(MainActivity.AlbumAdapter albumAdapter) {
        this.owner = albumAdapter;
    }

    @Override // com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback
    public void onItemChosen(int position, String itemDescription) {
        String str = itemDescription;
        switch (str) {
            case "整理相册":
                // Passes null to organizeAlbum.
                this.owner.organizeAlbum(null);
                return;
            default:
                return;
        }
    }
}
