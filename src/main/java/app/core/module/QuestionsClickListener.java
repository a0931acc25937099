/*
 * Handles a tap on a module's quiz entry and, unlike ModuleClickListener, acts on every item type.
 * It saves the item's fields as JSON under the selected-module key. It then opens Questions for
 * the module, shows InsufficientCoinsDialog when points exceed adapter.lastPosition, or starts
 * billing for paid or premium items that are not unlocked.
 */
package app.core.module;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.core.Strings;
import app.data.SavedValues;

import com.galdaro.learnoset.quiz.Questions;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsClickListener implements View.OnClickListener {
    public final ModulesAdapter activity;
    public final ModuleItem item;

    public QuestionsClickListener(ModulesAdapter activity, ModuleItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JSONObject objToSent = new JSONObject();
        try {
            objToSent.put(Strings.idKey(activity.c), item.id);
            // This adds the subscription id and omits the page title, the reverse of the module
            // listener's key set.
            objToSent.put(Strings.subscriptionIdKey(activity.c), item.subscriptionId);
            objToSent.put(Strings.emailKey(activity.c), item.email);
            objToSent.put(Strings.userNameKey(activity.c), item.userName);
            objToSent.put(Strings.moduleNameKey(activity.c), item.moduleName);
            objToSent.put("web_page", item.webPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SavedValues.putString(Strings.selectedModuleKey(activity.c),objToSent.toString(),activity.c);
        if (item.status.equals(Strings.paidStatus(activity.c)) || item.status.equals(Strings.premiumStatus(activity.c))){
            // Only the exact string "1" counts as unlocked; anything else goes to billing.
            if (item.unlocked.equals("1")) {
                // An equal value is enough: points 20 against lastPosition 20 opens the quiz,
                // while 21 shows the dialog.
                if (item.points > activity.lastPosition) {
                    Dialog coinsDialog = new InsufficientCoinsDialog(activity.c, item.itemType, item.points);
                    coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    coinsDialog.show();
                } else {
                    Intent i = new Intent(activity.c, Questions.class);
                    // The quiz screen receives the module id under the course-id key, with the
                    // type extra fixed to "modules".
                    i.putExtra(Strings.courseIdKey(activity.c), item.moduleId);
                    i.putExtra(Strings.getTypeKey(activity.c),"modules");
                    activity.c.startActivity(i);
                }
            } else {
                // subscriptionValue is set on the adapter before startBillingConnection, so the id
                // is in place when the connection work runs.
                activity.subscriptionValue = item.id;
                activity.startBillingConnection();
            }
        }else{
            if (item.points>activity.lastPosition){
                Dialog coinsDialog = new InsufficientCoinsDialog(activity.c,item.itemType,item.points);
                coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                coinsDialog.show();
            }else {
                Intent i = new Intent(activity.c,Questions.class);
                i.putExtra(Strings.courseIdKey(activity.c), item.moduleId);
                i.putExtra(Strings.getTypeKey(activity.c),"modules");
                activity.c.startActivity(i);
            }
        }
    }
}
