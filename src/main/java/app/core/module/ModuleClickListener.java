package app.core.module;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.core.Strings;
import app.data.HttpHelper;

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
        if (item.itemType.equals(Strings.moduleType(adapter.context))){
            JSONObject objToSent = new JSONObject();
            try {
                objToSent.put(Strings.idKey(adapter.context), item.id);
                objToSent.put(Strings.emailKey(adapter.context), item.email);
                objToSent.put(Strings.userNameKey(adapter.context), item.userName);
                objToSent.put(Strings.moduleNameKey(adapter.context), item.moduleName);
                objToSent.put(Strings.pageTitleKey(adapter.context), item.pageTitle);
                objToSent.put("web_page", item.webPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpHelper.putString(Strings.selectedModuleKey(adapter.context),objToSent.toString(),adapter.context);
            if (item.status.equals(Strings.paidStatus(adapter.context)) || item.status.equals(Strings.premiumStatus(adapter.context))){
                if (item.unlocked.equals("1")){
                    if (item.points > adapter.lastPosition) {
                        Dialog coinsDialog = new InsufficientCoinsDialog(adapter.context, item.itemType, item.points);
                        coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        coinsDialog.show();
                    } else {
                        adapter.context.startActivity(new Intent(adapter.context, ModuleDetails2.class));
                    }
                }else {
                    adapter.email = item.id;
                    adapter.startBillingConnection();
                }
            }else{
                if (item.points>adapter.lastPosition){
                    Dialog coinsDialog = new InsufficientCoinsDialog(adapter.context,item.itemType,item.points);
                    coinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    coinsDialog.show();
                }else {
                    adapter.context.startActivity(new Intent(adapter.context, ModuleDetails2.class));
                }
            }
        }
    }
}
