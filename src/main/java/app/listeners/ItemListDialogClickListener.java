package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.welrino.android.ItemListActivity;
import com.welrino.android.MainActivity;
import com.welrino.android.R;

import app.billing.BillingManager;
import app.billing.BillingTask;
import app.support.DialogActionListener;

/**
 * One class serves several dialogs, and `which` picks the action. 0 empties the current table, 1
 * starts a purchase, 2 records a decline, and any other value opens MainActivity.
 */
public final class ItemListDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final ItemListActivity activity;

    public ItemListDialogClickListener(ItemListActivity itemListActivity, int which) {
        this.which = which;
        this.activity = itemListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        switch (this.which) {
            case 0: {
                ItemListActivity itemListActivity = this.activity;
                // The null where-clause deletes every row but keeps the table and its columns. Any
                // failure appears as a long toast, and the list is then left as it was.
                try {
                    SpeechFormsDatabase speechFormsDatabase = new SpeechFormsDatabase(itemListActivity);
                    String str = itemListActivity.tableName;
                    SQLiteDatabase writableDatabase = speechFormsDatabase.getWritableDatabase();
                    writableDatabase.delete(str, null, null);
                    writableDatabase.close();
                    // Rows, summary and title are refreshed only after the delete has succeeded.
                    itemListActivity.reloadItems();
                    itemListActivity.refreshSummary();
                    itemListActivity.setTitle(itemListActivity.tableName);
                    return;
                } catch (Exception e) {
                    Toast.makeText(itemListActivity, e.toString(), 1).show();
                    return;
                }
            }
            case 1: {
                ItemListActivity itemListActivity = this.activity;
                SkuDetails skuDetails = (SkuDetails) itemListActivity.billingManager.skuDetailsMap.get("welrino_premium");
                // A price exists only if SKU details were fetched earlier. Without one, the code
                // assumes there is no connection and shows an alert instead of the purchase flow.
                if ((skuDetails != null ? skuDetails.b.optString("price") : null) != null) {
                    Bundle bundle = new Bundle();
                    // Brand and model are joined with "|", for example "google|Pixel 7".
                    bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                    bundle.putString("content_type", "gopremium");
                    itemListActivity.firebaseAnalytics.a(bundle);
                    BillingManager billingManager = itemListActivity.billingManager;
                    billingManager.getClass();
                    // The billing task goes through runWhenReady rather than being run directly.
                    billingManager.runWhenReady(new BillingTask(billingManager, 2));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                bundle.putString("content_type", "noinetpremium");
                itemListActivity.firebaseAnalytics.a(bundle);
                String string = itemListActivity.getString(R.string.appname);
                String string2 = itemListActivity.getString(R.string.noinet);
                f1.f_2 builder = new f1.f_2(itemListActivity);
                h.g_2 params = (h.g_2) builder.s;
                params.e = string2;
                params.g = string;
                builder.k(android.R.string.ok, new DialogActionListener(11));
                params.c = android.R.drawable.ic_dialog_alert;
                builder.m();
                return;
            }
            // Only the decline is recorded here; nothing else changes.
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", Build.BRAND + "|" + Build.MODEL);
                bundle.putString("content_type", "nogopremium");
                this.activity.firebaseAnalytics.a(bundle);
                return;
            }
            default: {
                ItemListActivity itemListActivity = this.activity;
                itemListActivity.startActivity(new Intent(itemListActivity, MainActivity.class));
                return;
            }
        }
    }
}
