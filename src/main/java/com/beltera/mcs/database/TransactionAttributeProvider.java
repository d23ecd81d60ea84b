package com.beltera.mcs.database;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class TransactionAttributeProvider extends BaseDatabaseProvider {
	private static final String authority = getAuthority();
	private static final String tableName = OndotTables.TRANSACTION_ATTRIBUTES.getName();
    public static final Uri contentUri = Uri.parse(
        XorIntKeyStringDecoder.decode(156,"\u007frpkeov9+*")
        + authority + "/" + tableName);

    /** The content URI under the name the sync tasks use. */
    public static final Uri CONTENT_URI = contentUri;
 
    private static final int find = 1;
    private static final int get     = 2;
 
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
    	try {
	        uriMatcher.addURI(authority, tableName, find);
	        uriMatcher.addURI(authority, tableName + XorIntKeyStringDecoder.decode(64,"ob"), get);
    	} catch(TransactionAttributeProvider$IOException e) {
    	}
    }
 
    // Rejects projections that ask for columns outside the known set
    private void checkProjection(String[] projection) {
        String[] available = { 
    		XorIntKeyStringDecoder.decode(2145,"27!7&4.*,8\u0014>((*\"4<01\n?3"),
    		XorIntKeyStringDecoder.decode(159,"kr`lpefrnggUyikk}u\u007fqvK|r"),
    		XorIntKeyStringDecoder.decode(1677,"iwaq|{pKtbcjpxnhxAvd"),
    		XorIntKeyStringDecoder.decode(-89,"f|}xbnxzjOgs\u007fap"),
    		XorIntKeyStringDecoder.decode(6,"eumh~nSygbu"),
    		XorIntKeyStringDecoder.decode(1539,"oevrX}ynjxhQ{y|w")
        };
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException(
            		XorIntKeyStringDecoder.decode(39,"Rfbdd{c.l\u007f}g~zf,7")
            		+ Arrays.toString(projection));
            }
        }
    }
    
    private static String getAuthority(){
		try {
			return AuthorityResolver.getAuthority(MCSApplicationInstance.getAppContext(),TransactionAttributeProvider.class);
		} catch(TransactionAttributeProvider$IOException e) {
			return null;
		}
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase(dbHelper.getPassword());
        int rowsDeleted = 0;
        switch (uriType) {
        case find:
            rowsDeleted = db.delete(
        		OndotTables.TRANSACTION_ATTRIBUTES.getName(), selection,selectionArgs);
            break;
        case get:
            String id = uri.getLastPathSegment();
            if (TextUtils.isEmpty(selection)) {
                rowsDeleted = db.delete(
            		OndotTables.TRANSACTION_ATTRIBUTES.getName(),
                    XorStringDecoder.decode("{bp|`uvb~wwEiy{{meoaf[lb:7",527),
                    new String[] { id });
            } else {
                rowsDeleted = db.delete(
                	OndotTables.TRANSACTION_ATTRIBUTES.getName(),
                	new StringBuilder()
                		.append(selection)
            			.append(XorStringDecoder.decode("5WY\\9",1845))
            			.append(XorStringDecoder.decode("ruigyjoyg`~N`vrpdrvz\u007fDuy",6))
            			.append(XorStringDecoder.decode("ab",-36))
            			.toString(),
            		OnDotAppUtils.appendSelectionArg(selectionArgs, id));
            }
            break;
        default:
            throw new IllegalArgumentException(
        		XorStringDecoder.decode("Vjvswxfx\u007fii.ZBX(3",3)
        		+ uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }
 
    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	int uriType = uriMatcher.match(uri);
    	SQLiteDatabase db = dbHelper.getWritableDatabase(dbHelper.getPassword());
        long id = 0;
    	switch (uriType) {
    	case find:
    		id = db.insert(OndotTables.TRANSACTION_ATTRIBUTES.getName(), null, values);
    		break;
    	default:
    		throw new IllegalArgumentException(
    			XorIntKeyStringDecoder.decode(6,"Si{|z{c\u007fzjt1GA]/6")
    			+ uri);
    	}
    	getContext().getContentResolver().notifyChange(uri,null);
    	return Uri.withAppendedPath(contentUri, String.valueOf(id));
    }
 
    @Override
    public Cursor query(Uri uri,
    					String[] projection,
    					String selection,
    					String[] selectionArgs,
    					String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        checkProjection(projection);
        queryBuilder.setTables(OndotTables.TRANSACTION_ATTRIBUTES.getName());
        
        // Limit rows to the current subscriber
        StringBuilder restriction = new StringBuilder()
        	.append(XorStringDecoder.decode("|esapf|trjFh~zxlznbg\\ma&:(.",15))
        	.append(MCSUserModel.getSharedInstance(getContext()).getUniqueSubscriberCredentials())
        	.append("'");
        queryBuilder.appendWhere(restriction.toString());
         
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
        	case find:
        		break;
        	case get:
        		queryBuilder.appendWhere(
    				XorStringDecoder.decode("#EKB'|{ke\u007flm{y~|Lfpprj|txyBw{=",3));
        		queryBuilder.appendWhereEscapeString(uri.getLastPathSegment());
        		break;
            default:
            	throw new IllegalArgumentException(
        			XorStringDecoder.decode("Rfz\u007f{|b|{uu2FF\\,7",7)
        			+ uri);
        }
         
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(dbHelper.getPassword()),
        	projection,selection,selectionArgs,null,null,sortOrder);
        if (cursor != null)
        	cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
 
    @Override
    public int update(Uri uri,ContentValues values,String selection,String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase(dbHelper.getPassword());
        int rowsUpdated = 0;
        switch (uriType) {
        case find:
            rowsUpdated = db.update(OndotTables.TRANSACTION_ATTRIBUTES.getName(),values,selection,selectionArgs);
            break;
        case get:
            String id = uri.getLastPathSegment();
            if (TextUtils.isEmpty(selection)) {
                rowsUpdated = db.update(OndotTables.TRANSACTION_ATTRIBUTES.getName(),
                		values,
                		XorIntKeyStringDecoder.decode(45,"y|n~bsp`|yyGk\u007f}yo{q#$\u001d* xy"),
                        new String[] { id });
            } else {
                rowsUpdated = db.update(OndotTables.TRANSACTION_ATTRIBUTES.getName(),
                		values,
                		new StringBuilder()
                			.append(selection)
                			.append(XorIntKeyStringDecoder.decode(3,"#EKB'"))
                			.append(XorIntKeyStringDecoder.decode(4,"pwgi{hi\u007feb`Pbttvfpxt}Fs\u007f"))
                			.append(XorIntKeyStringDecoder.decode(56-25,"\"?"))
                			.toString(),
                        OnDotAppUtils.appendSelectionArg(selectionArgs, id));
            }
            break;
        default:
            throw new IllegalArgumentException(
        		XorIntKeyStringDecoder.decode(122,"\u000f5731(n!WQM?&") + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
