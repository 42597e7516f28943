/*
 * Public static, non-final settings read by other classes: timings, a year range, locale
 * fallbacks, level bounds, date patterns, fixed codes and two int states. None of the fields is
 * final, so any code can reassign them at runtime and every reader sees the change. They therefore
 * act as shared mutable state rather than compile-time constants.
 */
package unnamed;

public final class AppConstants
{
	public static int delayMs = 2200;
	public static boolean featureFlag = false;
	public static long intervalMs = 1000;
	public static long minFreeMemoryKb = 600;
	
	public static int startYear = 2015;
	public static int endYear = 2017;
	public static boolean enabledFlag = true;
	
	public static String playerName = "";
	/**
	 * loadPreferences puts this into Settings.lastGameCountry when the locale country fails
	 * isValidCountry.
	 */
	public static String defaultCountry = "es";
	/**
	 * loadPreferences puts this into Settings.lastGameLanguage when the locale language fails
	 * isValidLanguage.
	 */
	public static String fallbackLanguage = "en";
	public static String lastName = "";
	
	public static String noRegistrationId = "AAAAAAAAAAAAAAAAA";
	public static String storeUrl = "http://play.google.com/store/apps/details?id=com.example.footballq";
	public static String interstitialAdId = "ca-app-pub-0000000000000000/0000000000";
	public static String bannerAdId = "ca-app-pub-0000000000000000/1111111111";
	public static String codeD = "H6CM91QW";
	public static String codeE = "TA";
	public static String codeF = "3FR";
	public static String codeG = "X2P";
	public static String codeH = "HXM38Z8D";
	
	public static String countryLabel = "";
	
	public static String fallbackLocale = "en";
	public static int maxCount = 400;
	public static String teamPosition = "0";
	public static String teamId = "";
	public static String teamName = "";
	
	public static int levelMin = 14;
	public static int levelMax = 19;
	
	public static int levelStep = 10;
	public static String countryCode = "es";
	public static String languageCode = "en";
	public static int levelMinAlt = 14;
	public static int levelMaxAlt = 19;
	
	public static int levelStepAlt = 10;
	public static int level = 0;
	public static int minPixels = 150;
	public static int questionDelayMs = 750;
	
	// Date Formats
	public static String dateTimeFormat  = "dd/MM/yyyy HH:mm:ss";
	/**
	 * These patterns put the day before the month, except dateFormatIso, which runs year, month,
	 * day. Text must be parsed with the same pattern it was written with.
	 */
	public static String dateFormat  = "dd/MM/yyyy";
	public static String dateFormatIso  = "yyyy/MM/dd";
	
	public static int retryCount = 2;
	public static int teamsRefreshMinutes = 720;
	public static int notifyIntervalMs = 10;
	public static int maxPages = 2;
	
	/**
	 * The codes from 0 to 4 are kept as strings, apart from stateOn and stateOff, which hold the
	 * int values 1 and 0.
	 */
	public static String codeZero = "0";
	public static String codeOne = "1";
	public static String codeTwo = "2";
	public static String codeThree = "3";
	public static String codeFour = "4";
	public static int stateOn = 1;
	public static int stateOff = 0;
}
