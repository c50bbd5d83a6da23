/*
 * Dialog button listener that opens the market page for the app's own package id, with the
 * checker's activity as context and an empty third argument.
 */
package app.events2;

import android.content.DialogInterface;

import app.market.MarketUtils;

public final class OpenStoreListener implements DialogInterface.OnClickListener {
    public final VersionChecker owner;

    public OpenStoreListener(VersionChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MarketUtils.openMarket(this.owner.activity, "com.elderex.days", "");
    }
}
