/*
 * Gives the location of the SQLite database file: a folder under external storage, resolved when
 * the class first loads.
 */
package value;

import android.os.Environment;

public class DatabaseValue {
	public static final String DATABASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/com.example.english";
	public static final String DATABASE_FILENAME = "llenglish.sqlite";
}
