/*
 * Holds settings and session data as public static Strings shared by every caller in the process,
 * with plain getters and setters for most of them. Flag values are kept as "0" and "1" strings.
 * Static field initializers run first in textual order, then the closing static block sets
 * deviceToken and registrationId, so both have values once the class loads. Nothing in this class
 * saves values to storage or synchronizes access.
 */
package unnamed;

public final class Settings {
   public static String sessionId = "";
   public static String lastGameCountry = "";
   public static String lastGameTeam = "";
   public static String lastGameLanguage = "";
   /**
    * Starts as the string "0"; the flags below use "1" as their default instead.
    */
   public static String lastGameLevel = "0";
   public static String gender = "0";
   public static String vibrateEnabled = "1";
   public static String ratingPromptDone = "0";
   /**
    * Has no initializer; the static block at the end assigns it.
    */
   public static String deviceToken;
   /**
    * Defaults to a fixed timestamp string in dd/MM/yyyy HH:mm:ss layout, where the other fields
    * default to empty, "0" or "1".
    */
   public static String lastUpdate = "01/01/2014 00:00:00";
   public static String nickname = "";
   public static String registrationId;
   public static String statusFlag = "0";
   public static String userName = "";
   public static String securityKey = "";
   public static String pushEnabled = "1";
   public static String pushSound = "1";
   public static String pushVibrate = "1";
   public static String pushLights = "1";

   public static String getLastGameCountry() {
      return lastGameCountry;
   }

   public static void setLastGameCountry(String value) {
      lastGameCountry = value;
   }

   public static String getLastGameTeam() {
      return lastGameTeam;
   }

   public static void setLastGameTeam(String value) {
      lastGameTeam = value;
   }

   public static String getLastGameLanguage() {
      return lastGameLanguage;
   }

   public static void setLastGameLanguage(String value) {
      lastGameLanguage = value;
   }

   public static String getLastGameLevel() {
      return lastGameLevel;
   }

   public static void setLastGameLevel(String value) {
      lastGameLevel = value;
   }

   public static String getVibrateEnabled() {
      return vibrateEnabled;
   }

   public static void setVibrateEnabled(String value) {
      vibrateEnabled = value;
   }

   public static String getPushEnabled() {
      return pushEnabled;
   }

   public static void setPushEnabled(String value) {
      pushEnabled = value;
   }

   public static String getPushSound() {
      return pushSound;
   }

   public static void setPushSound(String value) {
      pushSound = value;
   }

   public static String getPushVibrate() {
      return pushVibrate;
   }

   public static void setPushVibrate(String value) {
      pushVibrate = value;
   }

   public static String getPushLights() {
      return pushLights;
   }

   public static void setPushLights(String value) {
      pushLights = value;
   }

   public static String getRatingPromptDone() {
      return ratingPromptDone;
   }

   public static void setRatingPromptDone(String value) {
      ratingPromptDone = value;
   }

   public static String getDeviceToken() {
      return deviceToken;
   }

   public static void setDeviceToken(String value) {
      deviceToken = value;
   }

   public static String getLastUpdate() {
      return lastUpdate;
   }

   public static void setLastUpdate(String value) {
      lastUpdate = value;
   }

   public static String getNickname() {
      return nickname;
   }

   public static void setNickname(String value) {
      nickname = value;
   }

   public static String getRegistrationId() {
      return registrationId;
   }

   /**
    * statusFlag has a setter but no getter here, so code reads the public field directly.
    */
   public static void setStatusFlag(String value) {
      statusFlag = value;
   }

   public static String getUserName() {
      return userName;
   }

   public static void setRegistrationId(String value) {
      registrationId = value;
   }

   public static String getSecurityKey() {
      return securityKey;
   }

   public static void setUserName(String value) {
      userName = value;
   }

   public static void setSecurityKey(String value) {
      securityKey = value;
   }

   static {
      // Runs after all the field initializers, so this token is made once when the class loads and
      // stays until setDeviceToken replaces it.
      deviceToken = Utils.createDeviceToken();
      // Starts as AppConstants.noRegistrationId until setRegistrationId stores another value.
      registrationId = AppConstants.noRegistrationId;
   }
}
