/*
 * Offers a static log method whose empty body discards every message.
 */
package unnamed;

public final class Logger {

   private static String APP_NAME = "Football Questions";

   public static void log(String message) {
   }
}
