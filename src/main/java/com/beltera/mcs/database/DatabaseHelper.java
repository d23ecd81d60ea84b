package com.beltera.mcs.database;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.utils.InstallationId;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the card services' encrypted database; its schema is the statements of
 * {@link SdkEnvironment}, and its password is derived from this installation's id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "mcs.db";
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
        SQLiteDatabase.loadLibs(this.context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : new SdkEnvironment().getStatements()) {
            if (!TextUtils.isEmpty(statement.trim())) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (OndotTables table : OndotTables.values()) {
            db.execSQL("DROP TABLE IF EXISTS " + table.getName());
        }
        onCreate(db);
    }

    /** The database password: this installation's id. */
    public String getPassword() {
        return new InstallationId(context).getUuid().toString();
    }

    public String getKey() {
        return getPassword();
    }
}
