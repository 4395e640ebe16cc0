/*
 * Singleton wrapper around one private SharedPreferences file and the target date stored in the
 * database. It stores the target date, version, daily word count and last-visit day, and works out
 * how many whole days remain until the target. setDate writes the date to both preferences and
 * database, then reads it back from the database through getDateDown to refresh the stored day
 * count.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.util.Log;

import database.Database;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtil {
	private static final String name = "llenglish";
	private final int mode = Context.MODE_PRIVATE;
	/**
	 * Static, but assigned only in the private constructor, so it exists once getInstance has run;
	 * every method using it is an instance method and so needs that instance.
	 */
	private static DateFormat dateFormat;

	private static MyUtil preference;

	private MyUtil() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	public static MyUtil getInstance() {
		if (preference == null) {
			preference = new MyUtil();
		}
		return preference;
	}

	public void setDate(Context context, Date date) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		Editor editor = pref.edit();
		editor.putString("date", dateFormat.format(date)).commit();
		// The database update must come before getDateDown, which reads the date from the database
		// rather than from the argument.
		Database.getInstance(context).updateCurTime(dateFormat.format(date));
		long days = getDateDown(context);
		editor.putLong("days", days).commit();
	}

	public void setDate(Context context, String date) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		Editor editor = pref.edit();
		editor.putString("date", date).commit();
		Database.getInstance(context).updateCurTime(date);
		long days = getDateDown(context);
		editor.putLong("days", days).commit();
	}

	public void setVersion(Context context, int version) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		Editor editor = pref.edit();
		editor.putInt("version", version).commit();
	}

	public void setTodayWords(Context context, int todayWords) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		Editor editor = pref.edit();
		editor.putInt("todaywords", todayWords).commit();
	}

	public int getTodayWords(Context context) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		// Returns -1 when no count has been stored yet.
		return pref.getInt("todaywords", -1);
	}

	public int getVersion(Context context) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		// Returns -1 when no version has been stored yet.
		return pref.getInt("version", -1);
	}

	public String getCurDate() {
		Date date = new Date();
		return dateFormat.format(date);
	}

	public long getDays(Context context) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		return pref.getLong("days", -1);
	}

	public boolean ifToday(Context context) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		// The default "-" never equals a yyyy-MM-dd string, so this stays false until setToday has
		// run once.
		String lastDate = pref.getString("lastDate", "-");
		String today = getCurDate();
		return lastDate.equals(today);
	}

	public void setToday(Context context) {
		SharedPreferences pref = context.getSharedPreferences(name, mode);
		Editor editor = pref.edit();
		editor.putString("lastDate", getCurDate()).commit();
	}

	/**
	 * Returns -1 when the database date is empty or can't be parsed, and -2 when the whole-day
	 * difference is negative; the parsed date is midnight of that day.
	 */
	public long getDateDown(Context context) {
		long dd = -1;
		String curTime = Database.getInstance(context).getCurTime();
		Log.d("llenglish", "get date  : " + curTime);
		if (!curTime.isEmpty()) {
			try {
				Date rDate = dateFormat.parse(curTime);
				Date nDate = new Date();
				// Division truncates toward zero. A target three days ahead, checked at 10:00, is
				// 2 days 14 hours away, giving 2. A target of today, checked at 10:00, is -10
				// hours, giving 0 rather than -2. A target of yesterday, checked at noon, is -1.5
				// days, giving -1 and then -2.
				dd = (rDate.getTime() - nDate.getTime()) / (1000 * 60 * 60 * 24);
				if (dd < 0) {
					dd = -2;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return dd;
	}

	/**
	 * Returns 0 when no drawable has that name; here the parameter name hides the preferences-file
	 * field.
	 */
	public int getDrawableByName(Context context, String name) {
		Resources resources = context.getResources();
		return resources.getIdentifier(name, "drawable",
				context.getPackageName());
	}
}
