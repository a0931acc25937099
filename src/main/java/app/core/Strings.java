package app.core;

import android.content.Context;

// Encrypted strings, decrypted on each call
public final class Strings {

	public static String getAlphaLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAlphaCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getBravoLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getStoredJsonName(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCharlieLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCharlieCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDeltaLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDeltaCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEchoLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getStoredPreferenceKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getFoxtrotLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getFoxtrotCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getGolfLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getGolfCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getConstantParamKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getHotelCaption(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getIndiaLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getJuliettLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getKiloLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLimaLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getMikeLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getStoredParamKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getOscarLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPapaLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getQuebecLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRomeoLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSierraLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTangoLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUniformLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVictorLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getWhiskeyLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getXrayLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getYankeeLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getZuluLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAlphaText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAlphaMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getBravoText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getBravoMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCharlieText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCharlieMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDeltaText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDeltaMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEchoText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEchoMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getFoxtrotText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getFoxtrotMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getGolfText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getGolfMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getHotelText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getHotelMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getIndiaText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getIndiaMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getJuliettText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getJuliettMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getKiloText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getKiloMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLimaText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCoinsString(final Context c, final int coin) {
		return AppUtils.decrypt("", c).replaceAll("<coins>", "" + coin);
	}

	public static String getMikeText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getMikeMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getNovemberText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getNovemberMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getOscarText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getOscarMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPapaText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPapaMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getQuebecText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getErrorMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRomeoText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRomeoMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSierraText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSierraMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEntryValueKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTangoMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUniformText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUniformMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVictorText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVictorMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getWhiskeyText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getWhiskeyMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getXrayText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getResultParamKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getYankeeText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getYankeeMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getZuluText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getZuluMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

}
