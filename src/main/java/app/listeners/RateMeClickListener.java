/*
 * Click handler for the rate button. It logs a SELECT_CONTENT event, opens the market URI it was
 * given, and falls back to the web URI in a browser when no activity can handle the first.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

public final class RateMeClickListener implements View.OnClickListener {
    public final Uri marketUri;
    public final Uri webUri;
    public final ItemListActivity activity;

    public RateMeClickListener(ItemListActivity itemListActivity, Uri marketUri, Uri webUri) {
        this.activity = itemListActivity;
        this.marketUri = marketUri;
        this.webUri = webUri;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "btnRateMe");
        bundle.putString("content_type", "btnRateMe");
        activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // The flags keep the store screen out of the back stack and open it as a separate document
        // task.
        Intent intent = new Intent("android.intent.action.VIEW", this.marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback has no catch of its own, so it throws if nothing handles the web URI
            // either.
            activity.startActivity(new Intent("android.intent.action.VIEW", this.webUri));
        }
    }
}
