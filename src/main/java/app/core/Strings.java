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

	public static String accountDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String actionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String addCommentToken(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String answerDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String answersKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String appDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String appSettingsPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String authorKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String availableText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String baseUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String bioKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String browserLinkType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeBodyKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeCommentsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeDateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeDescriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeFilesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeLanguageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeLikedKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeLikesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeOwnerKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codeUserKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String codesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String coinsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentTextKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentTimeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentUserKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String commentsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String completedTestsDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String completedTestsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String courseCodeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String courseIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String courseNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String courseSortOrderKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String courseTopicsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String createdAtKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String createdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String creationDateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String dataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String dateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String demoUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String descriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String detailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String discussionIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String discussionsRequest(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String dislikesLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String downloadKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String editProfileKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String emailKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String entriesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String experienceKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String explanationAvailableKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String explanationUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String followStatusKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String followersKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String followingsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String fullNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String fullnameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getActionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAddCommentAction(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAddTabErrorMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAppDataSource(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getAppLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getBioKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCategoryKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCategoryTypeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCodeDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCodeExamplesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCodeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCodeModulePref(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCodesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCoinModeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCoinModeOnValue(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCollectedModulesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCommentAction(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCommentIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCommentKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getConfigKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getConfigPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getContactUsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCountKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCourseCoinsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCoursePrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCreatedByKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCreatedDateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getCurrentModulePref(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDataPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDemoKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDemoLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDescriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDifficultyKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDislikeLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDislikeValue(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDoneKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDownloadKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getDurationKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEligibleStatus(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEmailKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEmptyCommentMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getEmptyFieldsMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getExplanationKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getExtensionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getExternalLinkType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getFullNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getIconKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getImageBaseKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getImageBaseUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getImageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getInstagramLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getInvalidCodeMessage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLanguageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLanguagesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLanguagesListKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLevelIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLevelKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLikeLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLikeValue(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLikesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLinkType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getLoggedInUserKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getMessageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getModuleCoinsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getModuleIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getModuleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getModuleNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getOffsetKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getOwnerId(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPageSource(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPaidKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getParentKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPdfUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPgUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPinKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPointsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPriceKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPriceTypeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProfileDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProfileDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProfileKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProfilePicKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProjectCategoryKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProjectDescriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProjectIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getProjectTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPromoLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPurchaseDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getPurchaseTokenKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRateLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRatingKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getReporterIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRequestKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRequestTypeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRequesterKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getRewardedModulesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSavedIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSavedUserIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getScreenType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getServerKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSettingsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getShareUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getShortDescriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSkillsDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSkillsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSliderImageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSliderKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSliderTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getSnippetKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getStatusKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTagsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTargetKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTextKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getThumbnailKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTokenHeaderKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTokenPref(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTopicCountKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTopicsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getTypeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUsageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserDataPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserModulesPref(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserParamKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserPointsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserPref(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserSkillsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getUserStatusKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVideoIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVideoUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getVideoViewsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getViewsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String getWebLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String idKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String imageBaseUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String imageBaseUrlPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String imageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String imageUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String instagramKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String instructionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyAction(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyBody(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyCoins(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyComments(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyDate(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyDescription(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyExplanation(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyFileUrl(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyFree(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyHasExplanation(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyIcon(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyId(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyImage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLanguage(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLanguageColor(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLanguageName(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLevel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLevelId(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyLink(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyModuleIcon(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyName(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyPath(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyPaymentType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyPriority(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keySettings(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyStatus(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keySubscriptions(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyTitle(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyUserData(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String keyUserId(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String languageColorKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String languageDetailKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String languageIconKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String languageNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String languagesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String levelKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String likedVote(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String likesLabel(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String loggedUserIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String loginDetailsPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String modeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String moduleIdExtra(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String moduleNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String moduleType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String nameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String offsetKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String optionsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String orangeStatusText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String pageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String pageNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String pageTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String pageUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String paidStatus(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String paidType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String paymentTypeCoins(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String prefBaseUrl(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String prefCodeFolder(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String prefSelectedCode(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String prefSelectedUser(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String premiumStatus(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String premiumType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String priceKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String profileDetailsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String profileImageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String profileInfoKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String profilePicKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String publicFlagKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String purchaseTokenKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String purchasedKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String questionImageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String rateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String remoteValueKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String requestTypeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String reviewsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String rewardCoinsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String savedIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String savedUserIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String screenLinkType(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String searchAction(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String searchKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String selectedCoursePrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String selectedModuleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String selectedProfilePrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String skillsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String slideDescriptionKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String slideExtraKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String slideIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String slideImageKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String slideTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String sliderImagesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String sortKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String sourceExtra(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String startKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String statusKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String storedUserIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String subjectKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String subscriptionIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String tagsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String testTitleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String titleKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String tokenParamKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String tokenPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String topicKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String typeKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String typeParam(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String updateDateKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String updateErrorText(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String updateLinkKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userBioKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userDataKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userDiscussionsAction(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userIdKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userIdPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userNameKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userParam(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String userPreferenceKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String viewsKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String votesKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String webUrlKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String discussionPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}

	public static String videoPrefKey(final Context context) {
		return AppUtils.decrypt("", context);
	}
}
