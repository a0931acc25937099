package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import app.code.add.dialogs.CodeItem;
import app.code.add.dialogs.CodesSaver;

import com.galdaro.learnoset.PG;
import com.galdaro.learnoset.VideoView;
import com.galdaro.learnoset.disscussion.DiscussionDetails;
import com.galdaro.learnoset.modules.ModuleDetails2;
import com.galdaro.learnoset.modules.Modules;
import com.galdaro.learnoset.profile.UserProfile;

import app.data.SavedValues;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
	public static List<CodeItem> codesToEdit = new ArrayList<>();
	public static int index = 0, loginMode = 0;
	public static boolean imageDialogShown, busy; public static FileOutputStream outputStream; public static FileInputStream inputStream;
	public static CodesSaver listener = EmptyListCallback.INSTANCE;
	public static String token = "", email = "", photoUrl = "", photoBase64 = "", fullName = "", mobile = "", password = "", accountId = "";

	public static void saveEntry(final JSONArray array, final Context context) {
		for (index = 0; index < array.length(); index++) {
			String name = "";
			JSONObject value = new JSONObject();
			try {
				name = array.getJSONObject(index).getString(decrypt("", context));
				value = array.getJSONObject(index).getJSONObject(Strings.getEntryValueKey(context));
			} catch (final JSONException e) {e.printStackTrace();}
			SavedValues.putString(name, value.toString(), context);
		}
	}

	// Stores the entries of the json array, then starts the screen with the given name
	public static void openScreen(final String activity, final String json, final Context c) {
		Intent intent;
		switch (activity) {
		case "modules":
			intent = new Intent(c, Modules.class);
			break;

		case "module_details":
			intent = new Intent(c, ModuleDetails2.class);
			break;

		case "pg":
			intent = new Intent(c, PG.class);
			break;

		case "discussion_details":
			intent = new Intent(c, DiscussionDetails.class);
			break;
		
		case "video_view":
			intent = new Intent(c, VideoView.class);
			break;
		
		case "profile":
			intent = new Intent(c, UserProfile.class);
			break;
		
		default:
			intent = null;
		}
		try {
			final JSONArray array = new JSONArray(json);
			saveEntry(array, c);
		} catch (final JSONException e) {
			e.printStackTrace();
			Toast.makeText(c, Strings.getErrorMessage(c), Toast.LENGTH_SHORT).show();
		}
		c.startActivity(intent);
	}

	// The AES key is the first 16 bytes of the SHA-1 of the stored "ek" preference
	public static String decrypt(final String encryptedInput, final Context context) {
		String decryptedValue = "";
		try {
			final byte[] key = MessageDigest.getInstance("SHA-1").digest(SavedValues.getString("ek", "", context).getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
			final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			decryptedValue = new String(cipher.doFinal(Base64.decode(encryptedInput, Base64.DEFAULT)));
		} catch (NoSuchAlgorithmException | IllegalBlockSizeException | NoSuchPaddingException | InvalidKeyException | BadPaddingException e) {
			e.printStackTrace();
			Toast.makeText(context, Strings.getErrorMessage(context), Toast.LENGTH_SHORT).show();
		}
		return decryptedValue;
	}

	public static boolean containsItem(final Context context, final String value) {
		final JSONObject object = SavedValues.getJson(Strings.getStoredJsonName(context), context);
		try {
			final JSONArray array = object.getJSONArray(decrypt("", context));
			for (int index = 0; index < array.length(); ++index)
				if (array.getJSONObject(index).getString(decrypt("", context)).contains(value))
					return true;
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static JSONArray getArrayOrEmpty(final JSONObject object, final String name) {
		JSONArray result = new JSONArray();
		try {
			if (object.has(name))
				result = object.getJSONArray(name);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static JSONObject getObjectOrEmpty(final JSONObject object, final String name) {
		JSONObject result = null;
		try {
			result = new JSONObject("{}");
			if (object.has(name))
				result = object.getJSONObject(name);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return result;
	}



	public static String getStringOrEmpty(final JSONObject object, final String name) {
		String result = "";
		try {
			if (object.has(name))
				result = object.getString(name);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
