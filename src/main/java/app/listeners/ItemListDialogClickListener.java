/*
 * Dialog button handler for the item list screen. The clear action uses its own short-lived
 * database connection and then refreshes the list, the summary and the title. The purchase action
 * goes ahead only when the billing manager has details for the premium product, and otherwise
 * shows a no-connection alert. The analytics events here use device brand and model as item_id.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;
import com.welrino.android.MainActivity;
import com.welrino.android.R;

import app.billing.BillingManager;
import app.billing.BillingTask;
import app.support.DialogCloseListener;

/**
 * One class serves several dialogs, and `mode` picks the action. 0 empties the current table, 1
 * starts a purchase, 2 records a decline, and any other value opens MainActivity.
 */
public final class ItemListDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ItemListActivity activity;

    public ItemListDialogClickListener(ItemListActivity itemListActivity, int mode) {
        this.mode = mode;
        this.activity = itemListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        switch (this.mode) {
            case 0: {
                try {
                    // A new helper and writable connection are opened for this delete and closed
                    // right after. This is separate from any database the activity holds.
                    SpeechFormsDatabase speechFormsDatabase = new SpeechFormsDatabase(activity);
                    SQLiteDatabase writableDatabase = speechFormsDatabase.getWritableDatabase();
                    // A null where clause and null arguments delete every row but keep the table
                    // and its columns.
                    writableDatabase.delete(activity.tableName, null, null);
                    writableDatabase.close();
                    activity.refreshCursor();
                    activity.refreshSummary();
                    activity.setTitle(activity.tableName);
                    return;
                } catch (Exception e) {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            case 1: {
                ItemListActivity itemListActivity = this.activity;
                SkuDetails skuDetails = (SkuDetails) itemListActivity.billingManager.skuDetailsMap.get("welrino_premium");
                // If the map has no details for the premium id, the price check sees null and the
                // alert branch runs. Otherwise the purchase path runs.
                if ((skuDetails != null ? skuDetails.b.optString("price") : null) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                    bundle.putString("content_type", "gopremium");
                    itemListActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    BillingManager billingManager = itemListActivity.billingManager;
                    // getClass() throws NullPointerException here if the billing manager is null.
                    billingManager.getClass();
                    // The purchase task goes through runWhenReady instead of running directly.
                    billingManager.runWhenReady(new BillingTask(billingManager, 2));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                bundle.putString("content_type", "noinetpremium");
                itemListActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                String string = itemListActivity.getString(R.string.appname);
                String string2 = itemListActivity.getString(R.string.noinet);
                AlertDialog.Builder builder = new AlertDialog.Builder(itemListActivity);
                AlertController.AlertParams params = builder.P;
                // The no-connection text goes in the title and the app name in the message.
                params.title = string2;
                params.message = string;
                // The OK button only closes the alert through DialogCloseListener.
                builder.setPositiveButton(android.R.string.ok, new DialogCloseListener(11));
                params.iconId = android.R.drawable.ic_dialog_alert;
                builder.show();
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                bundle.putString("content_type", "nogopremium");
                // Only the analytics event is recorded. Nothing else changes.
                this.activity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                return;
            }
            default: {
                // Opens MainActivity on top of this activity, which is not finished.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            }
        }
    }
}
