package me.velvivel.punish.time;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.velvivel.punish.Punish;
import me.velvivel.punish.messages.Messages;

/**
 * Times as the config writes them ("30m", "1h", "1d", "1h30m": d, h, m and s), in milliseconds and
 * readable.
 */
public class TimeUtils {

	private static final String UNIT_LETTERS = "dhms";
	private static final TimeUnit[] UNITS = { TimeUnit.DAYS, TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS };

	/**
	 * The date and time now, as the log file writes them.
	 */
	public static String getCurrent() {
		return Punish.getInstance().getLog().getTime();
	}

	/**
	 * A missing or unreadable time gives 0.
	 */
	public static long formatToMilli(String time) {
		long millis = 0;
		if (time == null) {
			return millis;
		}
		Matcher m = Pattern.compile("(\\d+)([" + UNIT_LETTERS + "])").matcher(time.toLowerCase());
		while (m.find()) {
			millis += UNITS[UNIT_LETTERS.indexOf(m.group(2))].toMillis(Long.parseLong(m.group(1)));
		}
		return millis;
	}

	/**
	 * For example "1 days 2 hours" in the messages' TIME_COLOR, DAYS, HOURS, MINUTES and SECONDS.
	 * Units of 0 are left out, so 0 gives "".
	 */
	public static String getDurationBreakdown(long millis) {
		String[] names = { Messages.DAYS, Messages.HOURS, Messages.MINUTES, Messages.SECONDS };
		String text = "";
		for (int i = 0; i < UNITS.length; i++) {
			long amount = UNITS[i].convert(millis, TimeUnit.MILLISECONDS);
			millis -= UNITS[i].toMillis(amount);
			if (amount > 0) {
				text += Messages.TIME_COLOR + amount + names[i];
			}
		}
		return text.trim();
	}

	/**
	 * The minutes left that the players file stores, readable.
	 */
	public static String getTimeLeftForFile(int minutes) {
		return getDurationBreakdown(TimeUnit.MINUTES.toMillis(minutes));
	}
}
