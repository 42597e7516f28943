package unnamed;

public final class Settings {
   public static String sessionId = "";
   public static String username = "";
   public static String password = "";
   public static String email = "";
   public static String countryId = "0";
   public static String gender = "0";
   public static String languageId = "1";
   public static String matchId = "0";
   public static String deviceToken;
   public static String lastUpdate = "01/01/2014 00:00:00";
   public static String nickname = "";
   public static String serverUrl;
   public static String statusFlag = "0";
   public static String countryName = "";
   public static String pushId = "";
   public static String roundNumber = "1";
   public static String questionNumber = "1";
   public static String opponentId = "1";
   public static String teamId = "1";

   public static String getUsername() {
      return username;
   }

   public static void setUsername(String value) {
      username = value;
   }

   public static String getPassword() {
      return password;
   }

   public static void setPassword(String value) {
      password = value;
   }

   public static String getEmail() {
      return email;
   }

   public static void setEmail(String value) {
      email = value;
   }

   public static String getCountryId() {
      return countryId;
   }

   public static void setCountryId(String value) {
      countryId = value;
   }

   public static String getLanguageId() {
      return languageId;
   }

   public static void setLanguageId(String value) {
      languageId = value;
   }

   public static String getRoundNumber() {
      return roundNumber;
   }

   public static void setRoundNumber(String value) {
      roundNumber = value;
   }

   public static String getQuestionNumber() {
      return questionNumber;
   }

   public static void setQuestionNumber(String value) {
      questionNumber = value;
   }

   public static String getOpponentId() {
      return opponentId;
   }

   public static void setOpponentId(String value) {
      opponentId = value;
   }

   public static String getTeamId() {
      return teamId;
   }

   public static void setTeamId(String value) {
      teamId = value;
   }

   public static String getMatchId() {
      return matchId;
   }

   public static void setMatchId(String value) {
      matchId = value;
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

   public static String getServerUrl() {
      return serverUrl;
   }

   public static void setStatusFlag(String value) {
      statusFlag = value;
   }

   public static String getCountryName() {
      return countryName;
   }

   public static void setServerUrl(String value) {
      serverUrl = value;
   }

   public static String getPushId() {
      return pushId;
   }

   public static void setCountryName(String value) {
      countryName = value;
   }

   public static void setPushId(String value) {
      pushId = value;
   }

   static {
      deviceToken = Utils.createDeviceToken();
      serverUrl = AppConstants.placeholderKey;
   }
}
