/*
 * Manages the app's SQLite word database, a file on external storage that is first filled from a
 * database bundled as a raw resource. Each public method opens its own connection through
 * openDatabase and closes it before returning; helpers that take a SQLiteDatabase use the caller's
 * connection instead. The table dic_name lists the word tables, which hold english, chinese, like,
 * recited and date columns, and the tables history, cur_store, cur_time and version hold app
 * state. updateData rebuilds the file from the bundled copy and carries over each word's like and
 * recited flags, the current store and the current time. getInstance must run before any other
 * call, because it sets the shared context and Random.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import utils.MyUtil;

import value.DicStore;
import value.ReciteWord;
import value.Word;

import zy.com.llenglish.R;

public class Database {
    private static Database database = null;
    /**
     * Replaced on every getInstance call, so resources are read through the most recently passed
     * context; openDatabase and updateData read the raw resource through it.
     */
    private static Context context = null;

    /**
     * Created once together with the single instance and shared by getWord and getWrongAns for
     * picking random rows.
     */
    private static Random random;

    /**
     * Directory under the external storage root; both the live file and the temporary _copy file
     * used by updateData are built from this path.
     */
    private final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.example.english";
    private final String DATABASE_FILENAME = "llenglish.sqlite";

    private Database() {
    }

    public static Database getInstance(Context c) {
        // Set before the null check, so even calls that return the existing instance update the
        // context.
        context = c;
        if (database == null) {
            database = new Database();
            random = new Random();
        }
        return database;
    }

    /**
     * copy the bundled database to external storage if it does not exist yet, then open it
     *
     * @return opened database
     */
    public SQLiteDatabase openDatabase() {
        // The bundled database is copied only when the file is missing, so an existing file with
        // the user's progress is never overwritten here. If the copy throws, the partial file is
        // removed and the error is passed on, so no empty or partial database is opened.
        String databaseFileName = DATABASE_PATH + "/" + DATABASE_FILENAME;
        // mkdir creates only the last path level and its result is not checked; the copy below
        // fails if the directory still does not exist.
        File dir = new File(DATABASE_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        if (!(new File(databaseFileName).exists())) {
            try (InputStream is = context.getResources().openRawResource(
                    R.raw.llenglish);
                 FileOutputStream fos = new FileOutputStream(databaseFileName)) {
                byte[] buffer = new byte[1024];
                int count = 0;
                // The loop stops when read returns -1 at end of stream; each pass writes only the
                // count bytes actually read, so the last partial buffer is not padded.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } catch (Exception e) {
                Log.d("llenglish", "exception");
                new File(databaseFileName).delete();
                throw new RuntimeException(e);
            }
        }
        // The file exists at this point, so this opens the copied data rather than creating an
        // empty database.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                databaseFileName, null);
        return db;
    }

    /**
     * replace the database with the bundled one, keeping the user's progress
     */
    public void updateData() {
        // The new data is built beside the live file under a _copy suffix, the user's state is
        // written into it, and only then does it replace the live file.
        String copyDatabaseName = DATABASE_PATH + "/" + DATABASE_FILENAME + "_copy";
        String curDatabaseName = DATABASE_PATH + "/" + DATABASE_FILENAME;

        File dir = new File(DATABASE_PATH);
        File copyDatabaseFile = new File(copyDatabaseName);
        //file exists
        if (dir.exists()) {
            // Any leftover copy from an earlier run is removed before the bundled data is written
            // again.
            if (copyDatabaseFile.exists()) {
                copyDatabaseFile.delete();
            }
            try (InputStream is = context.getResources().openRawResource(
                    R.raw.llenglish);
                 FileOutputStream fos = new FileOutputStream(copyDatabaseName)) {
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } catch (Exception e) {
                // Without a whole copy the current database stays as it is.
                copyDatabaseFile.delete();
                return;
            }

            // If the live file is missing, openDatabase copies the bundled data first, so the
            // merge below then carries over only bundled values.
            SQLiteDatabase curDatabase = openDatabase();
            SQLiteDatabase copyDatabase = SQLiteDatabase.openOrCreateDatabase(copyDatabaseName, null);
            // All updates to the copy run in one transaction that is committed by
            // setTransactionSuccessful before endTransaction.
            copyDatabase.beginTransaction();
            //get the names of all dictionary tables
            String table = "dic_name";
            String[] columns = {"tablename"};
            // The table list is read from the live database, so a table that exists only in the
            // new copy keeps its bundled like and recited values.
            Cursor cursor = curDatabase.query(table, columns, null, null, null, null, null);
            List<String> tnameList = new ArrayList<String>();
            while (cursor.moveToNext()) {
                tnameList.add(cursor.getString(0));
            }
            cursor.close();

            ContentValues values = new ContentValues();
            //copy the like and recited state of every word into the fresh copy
            for (String tname : tnameList) {
                String[] wordColumns = {"english", "like", "recited"};
                cursor = curDatabase.query(tname, wordColumns, null, null, null, null, null);
                // Rows are matched by english: if the live table has english "apple" with like=1
                // and recited=1, every "apple" row in the same table of the copy gets those
                // values. A live word with no match in the copy changes nothing, so its state is
                // not carried over.
                while (cursor.moveToNext()) {
                    String english = cursor.getString(0);
                    int like = cursor.getInt(1);
                    int recited = cursor.getInt(2);

                    values.clear();
                    values.put("like", like);
                    values.put("recited", recited);
                    String where1 = "english=?";
                    String[] whereValues = {english};
                    copyDatabase.update(tname, values, where1, whereValues);
                }
                cursor.close();
            }
            //copy the current store into the fresh copy
            String[] storeColumns = {"cur_dic"};
            cursor = curDatabase.query("cur_store", storeColumns, null, null, null, null, null);
            // The first row of cur_store in the live database is written into row id=1 of the
            // copy; this part assumes cur_store has at least one row.
            cursor.moveToFirst();
            String last_store = cursor.getString(0);
            cursor.close();
            values.clear();
            values.put("cur_dic", last_store);
            String where = "id=?";
            String[] whereValues = {"1"};
            copyDatabase.update("cur_store", values, where, whereValues);
            //copy the current time into the fresh copy
            try {
                // This block is wrapped in its own try, so a missing or empty cur_time only logs
                // and the update goes on, with the copy keeping its bundled time.
                String[] timeColumns = {"time"};
                cursor = curDatabase.query("cur_time", timeColumns, null, null, null, null, null);
                cursor.moveToFirst();
                String time = cursor.getString(0);
                values.clear();
                values.put("time", time);
                Log.d("llenglish", "updata data : " + time);
                String where1 = "id=?";
                String[] whereValues1 = {"1"};
                copyDatabase.update("cur_time", values, where1, whereValues1);
            } catch (Exception e) {
                Log.d("llenglish", "updata exception");
            } finally {
                cursor.close();
            }

            copyDatabase.setTransactionSuccessful();
            copyDatabase.endTransaction();

            // Both connections are closed before the files are swapped, so neither database is
            // open while its file is deleted or renamed.
            curDatabase.close();
            copyDatabase.close();

            //replace the database file with the updated copy
            File curDatabaseFile = new File(curDatabaseName);
            // The results of delete and renameTo are not checked.
            curDatabaseFile.delete();
            copyDatabaseFile.renameTo(curDatabaseFile);
        }
    }

    /**
     * get database version
     *
     * @return version, -1 on error
     */
    public int getVersion() {
        SQLiteDatabase mdb = openDatabase();
        String table = "version";
        String[] columns = {"version"};
        Cursor cursor = null;
        int v = -1;
        try {
            // Reads the first row of the version table; an empty table or missing table throws and
            // ends in the catch.
            cursor = mdb.query(table, columns, null, null, null, null, null);
            cursor.moveToFirst();
            v = cursor.getInt(0);
            cursor.close();
            mdb.close();
        } catch (Exception e) {
            // Any failure maps to -1, so callers cannot tell a missing table from an empty one.
            v = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (mdb != null) {
                mdb.close();
            }
        }
        return v;
    }

    /**
     * get all the words of a dictionary
     *
     * @param dicName table name of the dictionary
     * @return list of word
     */
    public List<Word> getAllWordFromDic(String dicName) {
        SQLiteDatabase db = openDatabase();
        List<Word> wordList = new ArrayList<Word>();
        // dicName goes straight into the query as a table name, so it must name an existing table,
        // such as a tablename from dic_name.
        String table = dicName;
        String[] columns = {"english", "chinese", "like"};
        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            int like = cursor.getInt(2);

            Word word = new Word();
            // The source table is stored on each word so later calls such as updateLike can
            // address the right table.
            word.table = table;
            word.english = english;
            word.chinese = chinese;
            word.ifLike = like;

            wordList.add(word);
        }
        cursor.close();
        db.close();
        return wordList;
    }

    /**
     * get all the dictionaries listed in dic_name as DicStore instances
     *
     * @return dicslist
     */
    public List<DicStore> getAllDic() {
        SQLiteDatabase db = openDatabase();
        List<DicStore> dicslist = new ArrayList<DicStore>();
        String table = "dic_name";
        String[] columns = {"tablename", "showname", "classify"};
        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String tname = cursor.getString(0);
            String showname = cursor.getString(1);
            String classify = cursor.getString(2);
            // Counts rows through the same open connection, which stays open until the loop ends.
            int wordCount = getWordCount(db, tname);

            DicStore dicStore = new DicStore();
            dicStore.setTableName(tname);
            dicStore.setShowName(showname);
            dicStore.setClassify(classify);
            dicStore.setWordCount(wordCount);
            dicslist.add(dicStore);
        }
        cursor.close();
        db.close();
        return dicslist;
    }

    /**
     * update the word info by store and english
     *
     * @param store   table name of the word
     * @param english word in english
     * @param like    like flag
     */
    public void updateLike(String store, String english, int like) {
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put("like", like);
        String where1 = "english=?";
        String[] whereValues = {english};
        // Every row in store whose english equals the argument is updated, and a word that is not
        // found changes no rows.
        db.update(store, values, where1, whereValues);
        Log.d("llenglish", english);
        db.close();
    }

    /**
     * update the word info by store and chinese
     *
     * @param store   table name of the word
     * @param chinese word in chinese
     * @param like    if like
     */
    public void updateLike(String store, String english, String chinese, int like) {
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put("like", like);
        // Matches on the chinese meaning, so every row in the table with that exact meaning gets
        // the new flag, even if its english differs.
        String where1 = "chinese=?";
        String[] whereValues = {chinese};
        db.update(store, values, where1, whereValues);
        db.close();
    }

    /**
     * search word in database
     *
     * @param store table name of the store
     * @param word  word for search
     * @return wordList list of word
     */
    public List<Word> searchWord(String store, String word) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese"};
        String where = "english like?";
        // Prefix match: "ap" becomes "ap%" and matches "apple" or "apply"; a % or _ inside the
        // argument also acts as a wildcard.
        String[] whereValues = {word + "%"};
        Cursor cursor = db.query(store, columns, where, whereValues, null, null, null);
        List<Word> wordList = new ArrayList<Word>();
        while (cursor.moveToNext()) {
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            Word inword = new Word();
            inword.table = store;
            inword.english = english;
            inword.chinese = chinese;
            wordList.add(inword);
        }
        cursor.close();
        db.close();
        return wordList;
    }

    /**
     * search word in every store database
     *
     * @param word word for search
     * @return list of word
     */
    public List<Word> searchWordFromAllDic(String word) {
        // getAllDic opens and closes its own connection and also counts each table's rows before
        // the search starts.
        List<DicStore> stores = getAllDic();
        List<Word> wordList = new ArrayList<Word>();
        // Results are appended in dic_name order, and each word carries its table name.
        for (int i = 0; i < stores.size(); i++) {
            String tname = stores.get(i).getTableName();
            List<Word> innerWordList = searchWord(tname, word);
            for (Word w : innerWordList) {
                wordList.add(w);
            }
        }
        return wordList;
    }

    /**
     * add word to history
     *
     * @param english word english
     * @param chinese word chinese meaning
     */
    public void addHistoryWord(String english, String chinese) {
        SQLiteDatabase db = openDatabase();
        String table = "history";
        ContentValues values = new ContentValues();
        values.put("english", english);
        values.put("chinese", chinese);
        // The method inserts without checking for an existing entry.
        db.insert(table, null, values);
        db.close();
    }

    /**
     * get history word
     *
     * @return listofword
     */
    public List<Word> getHistoryWord() {
        SQLiteDatabase db = openDatabase();
        String table = "history";
        String english, chinese; // english & chinese OF word
        String[] columns = {"english", "chinese"};
        // No order clause is given, so rows come back in whatever order SQLite scans them.
        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        List<Word> listOfWord = new ArrayList<Word>();

        while (cursor.moveToNext()) {
            Word word = new Word();
            english = cursor.getString(0);
            chinese = cursor.getString(1);
            word.english = english;
            word.chinese = chinese;
            listOfWord.add(word);
        }
        cursor.close();
        db.close();
        return listOfWord;
    }

    /**
     * clear history word
     */
    public void clearHistory() {
        SQLiteDatabase db = openDatabase();
        String table = "history";
        // A null where clause deletes every row of history.
        db.delete(table, null, null);
        db.close();
    }

    /**
     * get liked words from every store
     *
     * @return list of liked word
     */
    public List<Word> getLikeWord() {
        SQLiteDatabase db = openDatabase();
        // getAllDic opens a second connection to the same file while db is still open, and closes
        // it before the loop.
        List<DicStore> mstores = getAllDic();
        List<Word> wordList = new ArrayList<Word>();
        String columns[] = {"english", "chinese"};
        String where = "like=?";
        String whereValues[] = {"1"};
        for (int i = 0; i < mstores.size(); i++) {
            String tname = mstores.get(i).getTableName();
            Cursor cursor = db.query(tname, columns, where, whereValues, null, null, null);
            while (cursor.moveToNext()) {
                Word word = new Word();
                word.table = tname;
                word.english = cursor.getString(0);
                word.chinese = cursor.getString(1);
                // Set to 1 because the query returns only rows where like equals 1.
                word.ifLike = 1;
                wordList.add(word);
            }
            cursor.close();
        }
        db.close();
        return wordList;
    }

    //return a list of book3 units word
    public List<Word> getBook3UnitWord(int unit) {
        SQLiteDatabase db = openDatabase();
        List<Word> list = new ArrayList<Word>();
        String table = "book3_dic";
        String[] columns = {"english", "chinese"};
        String where = "unit=?";
        // The unit number is passed as text, so unit 3 becomes "3".
        String[] whereValue = {unit + ""};
        Cursor cursor = db.query(table, columns, where, whereValue, null, null, null);
        while (cursor.moveToNext()) {
            Word word = new Word();
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            word.table = table;
            word.english = english;
            word.chinese = chinese;
            list.add(word);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * get a random word by recited type
     *
     * @param type recited type,0-not recited,1-recited
     * @return recited word instance
     */
    public ReciteWord getWord(String table, int type) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese", "like"};
        String where = "recited=?";
        String[] whereValues = {type + ""};
        Cursor cursor = db.query(table, columns, where, whereValues, null, null, null);
        // Returns null when no row has the requested recited value, so callers must handle an
        // exhausted or empty list.
        if (cursor.getCount() <= 0) {
            cursor.close();
            db.close();
            return null;
        } else {
            // A uniform index in [0, count): with 40 matching rows, rand is between 0 and 39.
            int rand = random.nextInt(cursor.getCount());
            cursor.moveToPosition(rand);
            ReciteWord reciteWord = new ReciteWord();
            reciteWord.setWord(cursor.getString(0));
            reciteWord.setRightAnswer(cursor.getString(1));
            reciteWord.setLike(cursor.getInt(2));
            cursor.close();

            // Runs on the still-open connection; the table has at least one row here, which
            // getWrongAns needs.
            getWrongAns(db, table, reciteWord);
            db.close();
            return reciteWord;
        }

    }

    /**
     * get recited word count
     */
    public int getRecitedWordCount(String table) {
        // Counts through getAllRecitedWord, so wrong answers are also drawn for every recited row
        // before the size is taken.
        List<ReciteWord> list = getAllRecitedWord(table);
        return list.size();
    }

    /**
     * get recited word
     */
    public List<Word> getRecitedWord(String table) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese", "date", "like"};
        String where = "recited=?";
        // Only rows with recited equal to 1 are returned; each word also carries the date written
        // by setWordRecited.
        String[] whereValues = {1 + ""};
        Cursor cursor = db.query(table, columns, where, whereValues, null, null, null);
        List<Word> list = new ArrayList<Word>();
        while (cursor.moveToNext()) {
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            String date = cursor.getString(2);
            int like = cursor.getInt(3);

            Word word = new Word();
            word.english = english;
            word.chinese = chinese;
            word.date = date;
            word.ifLike = like;
            word.table = table;
            list.add(word);
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * get all recited word
     *
     * @param table table name of the store
     * @return all recited word
     */
    public List<ReciteWord> getAllRecitedWord(String table) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese", "like"};
        String where = "recited=?";
        String[] whereValues = {1 + ""};
        Cursor cursor = db.query(table, columns, where, whereValues, null, null, null);
        List<ReciteWord> list = new ArrayList<ReciteWord>();
        while (cursor.moveToNext()) {
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            int like = cursor.getInt(2);

            ReciteWord word = new ReciteWord();
            word.setWord(english);
            word.setRightAnswer(chinese);
            word.setLike(like);
            // Wrong answers are drawn for each word while db is open; the table is not empty
            // because this row came from it.
            getWrongAns(db, table, word);
            list.add(word);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * get wordcount
     *
     * @return int wordcount
     */
    public int getWordCount(SQLiteDatabase db, String table) {
        String[] columns = {"id"};
        // Counts every row in the table through the cursor's getCount; the caller owns db and must
        // close it.
        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        int wordCount = cursor.getCount();
        cursor.close();
        return wordCount;
    }


    /**
     * get the number of words in a table
     */
    public int getWordCount(String table) {
        SQLiteDatabase db = openDatabase();
        // Opens its own connection for the shared counting helper and closes it afterwards.
        int count = getWordCount(db, table);
        db.close();
        return count;
    }

    /**
     * get the number of words in a table dated today
     *
     * @param store table name of the store
     * @return count of today's words
     */
    public int getTodayWordCount(String store) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese", "like"};
        String where = "date=?";
        // The date string comes from the same MyUtil call that setWordRecited stores, so words
        // recited today match exactly.
        String[] whereValues = {MyUtil.getInstance().getCurDate()};
        Cursor cursor = db.query(store, columns, where, whereValues, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * get the words of a table dated today
     *
     * @return list of info
     */
    public List<Word> getTodayWord(String table) {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"english", "chinese", "like"};
        String where = "date=?";
        // Returns the words whose stored date equals today's date string, which setWordRecited
        // writes when it marks a word.
        String[] whereValues = {MyUtil.getInstance().getCurDate()};
        Cursor cursor = db.query(table, columns, where, whereValues, null, null, null);
        List<Word> list = new ArrayList<Word>();
        while (cursor.moveToNext()) {
            String english = cursor.getString(0);
            String chinese = cursor.getString(1);
            int like = cursor.getInt(2);

            Word word = new Word();
            word.english = english;
            word.chinese = chinese;
            word.ifLike = like;
            word.table = table;
            list.add(word);
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * set word recited
     */
    public void setWordRecited(String store, String english) {
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put("recited", 1);
        // Marking a word recited also stamps today's date, which makes it show up in getTodayWord
        // and getTodayWordCount.
        values.put("date", MyUtil.getInstance().getCurDate());
        String where = "english=?";
        String[] whereValues = {english};
        // Every row in store with this english is updated.
        db.update(store, values, where, whereValues);
        db.close();

    }

    /**
     * fill three random wrong answers from the table into the word
     *
     * @param db
     * @param reciteWord
     */
    private void getWrongAns(SQLiteDatabase db, String table, ReciteWord reciteWord) {
        String[] columns = {"chinese"};
        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        // Each of the three choices is an independent uniform draw over all rows of the table; the
        // callers call this only after finding a row in the same table, since nextInt(0) would
        // throw on an empty one.
        int rand = random.nextInt(cursor.getCount());
        cursor.moveToPosition(rand);
        reciteWord.setWrongAnsA(cursor.getString(0));
        rand = random.nextInt(cursor.getCount());
        cursor.moveToPosition(rand);
        reciteWord.setWrongAnsB(cursor.getString(0));
        rand = random.nextInt(cursor.getCount());
        cursor.moveToPosition(rand);
        reciteWord.setWrongAnsC(cursor.getString(0));
        cursor.close();
    }

    /**
     * get current store
     *
     * @return table name of the current store, or null
     */
    public String getCurStore() {
        String cur = null;
        SQLiteDatabase db = openDatabase();
        String table = "cur_store";
        String[] columns = {"cur_dic"};

        Cursor cursor = db.query(table, columns, null, null, null, null, null);
        // Returns null when cur_store has no rows; otherwise the first row is read.
        if (cursor.getCount() <= 0) {
            cursor.close();
            db.close();
        } else {
            cursor.moveToNext();
            cur = cursor.getString(0);
            cursor.close();
            db.close();
        }
        return cur;
    }

    /**
     * set current recite store
     */
    public void setCurStore(String cur) {
        SQLiteDatabase db = openDatabase();
        String table = "cur_store";
        ContentValues values = new ContentValues();
        values.put("cur_dic", cur);

        String where = "id=?";
        String[] whereValues = {"1"};
        // Only row id=1 is written; if that row does not exist no rows change.
        db.update(table, values, where, whereValues);
        db.close();
    }

    /**
     * Writes the time into row id=1 of cur_time; updateData carries this value into the rebuilt
     * database.
     */
    public void updateCurTime(String time) {
        SQLiteDatabase db = openDatabase();
        ContentValues values = new ContentValues();
        values.put("time", time);

        String where = "id=?";
        String[] whereValues = {"1"};
        db.update("cur_time", values, where, whereValues);
        db.close();
    }

    /**
     * Reads the first row of cur_time and requires the table to hold at least one row, since
     * getString fails on an empty cursor.
     */
    public String getCurTime() {
        SQLiteDatabase db = openDatabase();
        String[] columns = {"time"};
        Cursor cursor = db.query("cur_time", columns, null, null, null, null, null);
        cursor.moveToFirst();
        String time = cursor.getString(0);
        cursor.close();
        db.close();
        return time;
    }
}
