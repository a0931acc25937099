/*
 * Handles a tap on a row in ModulesAdapter, acting only on items whose itemType equals the module
 * type. For those it saves the item's fields as JSON under the selected-module key. It then opens
 * ModuleDetails2, shows InsufficientCoinsDialog, or, for paid or premium items that are not
 * unlocked, starts the adapter's billing connection.
 */
package app.core.module;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.core.Strings;
import app.data.SavedValues;

import com.galdaro.learnoset.modules.ModuleDetails2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModuleClickListener implements View.OnClickListener {
    public final ModulesAdapter activity;
    public final ModuleItem item;

    public ModuleClickListener(ModulesAdapter activity, ModuleItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ModulesAdapter adapter = this.activity;
        ModuleItem item = this.item;
        if (item.itemType.equals(Strings.moduleType(adapter.c))){
            JSONObject objToSent = new JSONObject();
            try {
                // If a JSONException interrupts these puts, the keys added so far are still saved
                // below.
                objToSent.put(Strings.idKey(adapter.c), item.id);
                objToSent.put(Strings.emailKey(adapter.c), item.email);
                objToSent.put(Strings.userNameKey(adapter.c), item.userName);
                objToSent.put(Strings.moduleNameKey(adapter.c), item.moduleName);
                objToSent.put(Strings.pageTitleKey(adapter.c), item.pageTitle);
                objToSent.put("web_page", item.webPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SavedValues.putString(Strings.selectedModuleKey(adapter.c),objToSent.toString(),adapter.c);
            // Paid and premium items go through the unlock check first; every other status only
            // compares coins.
            if (item.status.equals(Strings.paidStatus(adapter.c)) || item.status.equals(Strings.premiumStatus(adapter.c))){
                // unlocked is a string, and only exactly "1" counts as unlocked.
                if (item.unlocked.equals("1")){
                    // Points are compared with adapter.lastPosition, and an equal value is enough.
                    // For example, points 30 against 20 shows the dialog, while points 20 against
                    // 20 opens the screen.
                    if (item.points > adapter.lastPosition) {
                        Dialog coinsDialog = new InsufficientCoinsDialog(adapter.c, item.itemType, item.points);
                        // The window background is set before show(), so the first draw is already
                        // transparent around the layout.
                        coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        coinsDialog.show();
                    } else {
                        adapter.c.startActivity(new Intent(adapter.c, ModuleDetails2.class));
                    }
                }else {
                    // subscriptionValue is set before startBillingConnection, so the id is already
                    // in place when the connection work runs.
                    adapter.subscriptionValue = item.id;
                    adapter.startBillingConnection();
                }
            }else{
                if (item.points>adapter.lastPosition){
                    Dialog coinsDialog = new InsufficientCoinsDialog(adapter.c,item.itemType,item.points);
                    coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    coinsDialog.show();
                }else {
                    adapter.c.startActivity(new Intent(adapter.c, ModuleDetails2.class));
                }
            }
        }
    }
}
