/*
 * Binds a list of ModuleItem records into RecyclerView cards and doubles as the Play Billing
 * purchases listener for a course subscription. Each bind colors the card with rounded shape
 * drawables and shows either the module card or the practice-test card, depending on whether the
 * item's owner id matches the one from Strings. When showRewards is set, the module id is looked
 * up in a JSON array read from userData to pick the coin text. For billing, startBillingConnection
 * builds the client, PurchaseHandler queries the SKU read from saved config, and
 * onPurchasesUpdated reports each purchase to the server and acknowledges it.
 */
package app.core.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.squareup.picasso.Picasso;

import app.core.AppUtils;
import app.core.Strings;
import app.core.network.RequestSender;
import app.core.network.ResultCallback;
import app.data.SavedValues;
import app.generated.outline.support.ImageRequests;

import com.android.billingclient.api.Purchase;
import com.learnoset.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModulesAdapter extends RecyclerView.Adapter<ModulesAdapter.ModuleViewHolder> implements ResultCallback, PurchasesUpdatedListener {

	public final Context c;
	/**
	 * Holds the caller's list by reference, so changes to that list need a notify call on the
	 * adapter before they show.
	 */
	public List<ModuleItem> items;
	/**
	 * When true, every bind parses userData, so userData must be set before the list is shown.
	 */
	public boolean showRewards;
	public JSONObject userData;
	public int lastPosition;
	public Activity activity = null;
	public BillingClient billingClient;
	/**
	 * Sent with each subscription report; it stays empty unless a caller assigns it.
	 */
	public String subscriptionValue = "";
	public String skuId = "";

	/**
	 * skuId is read from the saved config JSON under "course_subscription" and becomes the single
	 * SKU queried in PurchaseHandler.
	 */
	public ModulesAdapter(List<ModuleItem> l, Context cx) {
		items = l;
		c = cx;
		skuId = AppUtils.getStringOrEmpty(SavedValues.getJson(Strings.getConfigPrefKey(cx), cx), "course_subscription");
	}

	@SuppressLint("InflateParams")
	@NonNull
	@Override
	public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ModuleViewHolder(ImageRequests.inflate(parent, R.layout.modules_adapter_layout, null));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Every view is set in both branches of each choice, because a recycled holder still carries
	 * the state of the item it showed before.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
		ModuleItem item = items.get(position);
		holder.statusButton.setBackground(createRoundedBackground(item.statusBackgroundColor));
		holder.rootLayout.setBackground(createRoundedBackground(item.backgroundColor));
		holder.title.setText(item.title);
		holder.statusButton.setText(item.statusText);
		// An empty imageBackgroundColor hides the image frame and skips the load, which also keeps
		// the empty string away from Color.parseColor.
		if (item.imageBackgroundColor.isEmpty()) {
			holder.imageLayout.setVisibility(View.GONE);
		} else {
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setBackground(createRoundedBackground(item.imageBackgroundColor));
			ImageRequests.load(new StringBuilder().append(SavedValues.getString(Strings.getImageBaseKey(c), "", c)), item.imageUrl, Picasso.get()).into(holder.image, null);
		}
		if (showRewards) {
			boolean rewarded = false;
			try {
				JSONArray rewardedIds = new JSONArray(AppUtils.getStringOrEmpty(userData, Strings.getRewardedModulesKey(c)));
				for (int i = 0; i < rewardedIds.length(); i++) {
					// equals is called on the raw JSON element, so an element matches only when
					// both its type and its value equal moduleId.
					if (rewardedIds.get(i).equals(item.moduleId)) {
						rewarded = true;
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A rewarded module with zero coins still takes the else branch, showing "You will get
			// 0 coins".
			if (rewarded && item.coins > 0) {
				holder.rewardIcon.setImageResource(R.drawable.coins_icon_brown);
				holder.rewardIcon.setVisibility(View.VISIBLE);
				holder.rewardText.setVisibility(View.VISIBLE);
				holder.rewardText.setText(Strings.getCoinsString(c, item.coins));
				holder.practiceBottomLayout.setVisibility(View.VISIBLE);
				holder.rewardSubText.setText(Strings.getCoinsString(c, item.coins));
			} else {
				holder.rewardIcon.setImageResource(R.drawable.coins_icon);
				holder.rewardIcon.setVisibility(View.VISIBLE);
				holder.rewardText.setVisibility(View.VISIBLE);
				holder.rewardText.setText("You will get " + item.coins + " coins");
				holder.practiceBottomLayout.setVisibility(View.VISIBLE);
				holder.rewardSubText.setText("You will get " + item.coins + " coins");
			}
		} else {
			holder.rewardIcon.setVisibility(View.GONE);
			holder.rewardText.setVisibility(View.GONE);
			holder.practiceBottomLayout.setVisibility(View.GONE);
		}
		// Counts above 999 are shown in thousands, e.g. "1500" -> "1k"
		if (Integer.parseInt(item.viewsCount) > 999) {
			// viewsCount must be a decimal integer string or parseInt throws; the last three
			// digits are cut off, not rounded, so "1999" becomes "1k" and "250000" becomes "250k".
			holder.viewsText.setText(item.viewsCount.substring(0, item.viewsCount.length() - 3) + "k");
		} else {
			holder.viewsText.setText(item.viewsCount);
		}
		if (item.ownerId.equals(Strings.getOwnerId(c))) {
			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.practiceLayout.setVisibility(View.GONE);
		} else {
			holder.practiceTitle.setText(item.title);
			holder.rootLayout.setVisibility(View.GONE);
			holder.practiceLayout.setVisibility(View.VISIBLE);
			holder.practiceButton.setText((item.retake) ? "Retake Test" : "Take Now");
		}

		// Listeners are rebuilt on each bind so a recycled holder acts on its current item, not
		// the one it was created for.
		holder.cardView.setOnClickListener(new ModuleClickListener(this, item));
		holder.practiceButton.setOnClickListener(new QuestionsClickListener(this, item));
	}

	/**
	 * The reply to the subscription report sent with request code 59 arrives here and is not acted
	 * on.
	 */
	@Override
	public void handleResult(String s, Context c, int v) {

	}

	public static class ModuleViewHolder extends RecyclerView.ViewHolder {

		public final ImageView image, rewardIcon;
		public final RelativeLayout imageLayout;
		public final RelativeLayout rootLayout;
		public final TextView title, viewsText, rewardSubText;
		public final Button statusButton, practiceButton;
		public final CardView cardView;
		public final RelativeLayout practiceLayout;
		public final TextView practiceTitle, rewardText;
		public final LinearLayout practiceBottomLayout;

		public ModuleViewHolder(@NonNull View itemV) {
			super(itemV);
			image = itemV.findViewById(R.id.moduleImage);
			imageLayout = itemV.findViewById(R.id.imgLayout);
			rootLayout = itemV.findViewById(R.id.rootLayout);
			title = itemV.findViewById(R.id.moduleTitle);
			viewsText = itemV.findViewById(R.id.moduleViews);
			statusButton = itemV.findViewById(R.id.moduleStatusBtn);
			cardView = itemV.findViewById(R.id.rootCardView);
			practiceLayout = itemV.findViewById(R.id.practiceTestLayout);
			practiceButton = itemV.findViewById(R.id.practiceStartBtn);
			practiceTitle = itemV.findViewById(R.id.practiceTitle);
			practiceBottomLayout = itemV.findViewById(R.id.practiceBottomLayout);
			rewardText = itemV.findViewById(R.id.rewardedTxt);
			rewardIcon = itemV.findViewById(R.id.rewardedImageView);
			rewardSubText = itemV.findViewById(R.id.rewardedTxt2);
		}

	}

	/**
	 * Response code 0 is the billing OK code; purchases in any state other than PURCHASED, such as
	 * pending ones, are skipped.
	 */
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult bR, List<Purchase> purchases) {
		if (bR.getResponseCode() == 0 && purchases != null) {
			for (Purchase p : purchases) {
				if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					// Report the subscription to the server
					RequestSender sender = new RequestSender(c);
					sender.params.put(Strings.getActionKey(c), "subscribe_user");
					sender.params.put(Strings.getPurchaseTokenKey(c), p.getPurchaseToken());
					// The name of this parameter comes from AppUtils.decrypt at call time.
					sender.params.put(AppUtils.decrypt("nHSlBZnA52V/NF73oKpZsw==", c), subscriptionValue);
					sender.params.put(Strings.getPurchaseDataKey(c), p.getOriginalJson());
					sender.params.put(Strings.getUserKey(c), SavedValues.getString(Strings.getUserPrefKey(c), "", c));
					sender.send(this, false, 59);
					// Already acknowledged purchases are still reported to the server each time
					// they are delivered; only unacknowledged ones are acknowledged, and the
					// result is discarded.
					if (!p.isAcknowledged()) {
						AcknowledgePurchaseParams cP = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
						billingClient.acknowledgePurchase(cP, NoOpAcknowledgeListener.INSTANCE);
					}
				}
			}
		}
	}

	/**
	 * Each call builds a new client and replaces billingClient, which onPurchasesUpdated later
	 * uses to acknowledge.
	 */
	public final void startBillingConnection() {
		// This adapter is passed in as the purchases listener, so onPurchasesUpdated receives the results.
		billingClient = BillingClient.newBuilder(c).enablePendingPurchases().setListener(this).build();
		billingClient.startConnection(new PurchaseHandler());
	}

	/**
	 * The billing state listener of startBillingConnection; PurchaseListener reads the adapter from it.
	 */
	public class PurchaseHandler implements BillingClientStateListener {
		public final ModulesAdapter adapter = ModulesAdapter.this;

		@Override
		public void onBillingServiceDisconnected() {
			// A disconnect only shows a toast; no reconnection is attempted here.
			Toast.makeText(c, "Failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onBillingSetupFinished(@NonNull BillingResult bR) {
			// The SKU list holds just skuId and is queried as a subscription; the details go to
			// PurchaseListener, which gets this handler.
			if (bR.getResponseCode() == 0) {
				List<String> t = new ArrayList<>();
				t.add(skuId);
				List<String> s = new ArrayList<>(t);

				SkuDetailsParams pL = SkuDetailsParams.newBuilder().setSkusList(s).setType(BillingClient.SkuType.SUBS).build();
				billingClient.querySkuDetailsAsync(pL, new PurchaseListener(this));
			}
		}
	}

	/**
	 * The eight radii are x and y pairs for the four corners, 8 px each; Color.parseColor throws
	 * on a string it cannot read, such as an empty one, so callers must pass values like
	 * "#FF0000".
	 */
	public final Drawable createRoundedBackground(String color) {
		float[] o = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
		RoundRectShape rr = new RoundRectShape(o, null, null);
		ShapeDrawable s = new ShapeDrawable(rr);
		s.getPaint().setColor(Color.parseColor(color));
		return s;
	}
}
