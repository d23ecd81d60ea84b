/*
 * Reads one device contact through the Android ContentResolver and builds a ContactRecord from it.
 * lookup queries a contact URI and hands the first row to readContact, which takes the contact ID
 * and name from that row and then fills phones, emails and a base64 photo string from separate
 * queries keyed by that ID. The public lookup-key methods build a lookup URI, run that same full
 * lookup, and flatten one of the lists into strings. getPhoto alone skips the record and decodes
 * the photo straight from the lookup URI. Column names and selection strings are produced at run
 * time by a1_2 and StringDecoder rather than written as literals.
 */
package contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.view.a1_2;

import app.core.ImageUtils;

import com.lanteza.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import text.StringDecoder;

import http.HttpClient;

/**
 * Returns Device Contact details.
 */
public class ContactLoader {

    /** The loader the contact screen uses; its photos are encoded at the default quality. */
    public static final ContactLoader INSTANCE = new ContactLoader(null);

    /**
     * Base content URIs for the three queries; contact-specific URIs are built by appending an ID
     * or lookup key to them.
     */
    private final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    private final Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    private final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private final String idColumn;
    private final String nameColumn;
    private final String lookupKeyColumn;

    /**
     * Handed to ImageUtils.toBase64 along with each decoded photo; INSTANCE stores null here.
     */
    private final HttpClient context;
    /**
     * Taken once from the application context that AppConstants returns; every query and photo
     * stream in this class goes through it.
     */
    private final ContentResolver resolver;

    public ContactLoader(HttpClient context) {
        int seed = a1_2.a();
        this.idColumn = a1_2.b(189, seed * 4 % seed != 0 ? StringDecoder.decode("", 87) : "");
        seed = a1_2.a();
        this.nameColumn = a1_2.b(117, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 11));
        seed = a1_2.a();
        this.lookupKeyColumn = a1_2.b(2173, seed * 2 % seed == 0 ? "" : a1_2.b(41, ""));
        this.resolver = AppConstants.getContext().getContentResolver();
        this.context = context;
    }

    /**
     * Expects cur to be positioned on a row already. Reads the contact's ID and name from that
     * row, then runs the phone query only when another column of the same row parses to an integer
     * above zero, and finally loads emails and the photo. Columns are looked up by name, so the
     * row must contain each of them, or getColumnIndex yields -1.
     */
    private ContactRecord readContact(Cursor cur) {

        int seed = StringDecoder.seed();
        String contactId = cur.getString(cur.getColumnIndex(StringDecoder.decode(seed * 4 % seed != 0
                ? StringDecoder.decode("", 29) : "", 65)));
        seed = StringDecoder.seed();
        String name = cur.getString(cur.getColumnIndex(StringDecoder.decode(seed * 5 % seed != 0
                ? StringDecoder.decode("", 101) : "", 3)));

        Uri contentUri = null;
        if (Integer.parseInt("") != 0) {
            name = null;
        } else {
            contentUri = contactsUri;
        }
        Uri uri = Uri.withAppendedPath(contentUri, String.valueOf(contactId));
        seed = StringDecoder.seed();
        Intent shortCut = new Intent(StringDecoder.decode(seed * 2 % seed == 0 ? "" : a1_2.b(11, ""), 147));
        if (Integer.parseInt("") == 0) {
            shortCut.setData(uri);
        }

        ContactRecord record = new ContactRecord();
        record.name = name;

        seed = StringDecoder.seed();
        // Integer.parseInt on this column's string means a null or non-numeric value throws
        // NumberFormatException instead of skipping the phone query.
        if (Integer.parseInt(cur.getString(cur.getColumnIndex(StringDecoder.decode(seed * 3 % seed != 0
                ? StringDecoder.decode("", 113) : "", -117)))) > 0)
            loadPhones(contactId, record);

        loadEmails(contactId, record);
        loadPhoto(contactId, record);
        return record;
    }

    /**
     * Queries the email data table with a selection built from two derived pieces and the contact
     * ID as its only argument, so the selection must hold exactly one ? placeholder. For each row
     * with an address, it reads the integer type and the custom label, and Email.getTypeLabel
     * turns these into display text, using the custom label when the type is TYPE_CUSTOM. The pair
     * is then appended to record.emails. A null cursor leaves the list empty.
     */
    private void loadEmails(String contactId, ContactRecord record) {
        int seed = StringDecoder.seed();
        String select = seed * 4 % seed != 0 ? StringDecoder.decode("", 52) : "";
        if (Integer.parseInt("") == 0) {
            select = StringDecoder.decode(select, -11);
        }
        Uri uri = null;
        StringBuilder stringBuilder = null;
        if (Integer.parseInt("") == 0) {
            uri = emailUri;
            stringBuilder = new StringBuilder();
        }
        seed = 1;
        if (Integer.parseInt("") == 0) {
            stringBuilder.append(select);
            seed = StringDecoder.seed();
        }
        String suffix = seed * 3 % seed != 0 ? StringDecoder.decode("", 29) : "";
        if (Integer.parseInt("") == 0) {
            suffix = StringDecoder.decode(suffix, 4);
        }
        select = stringBuilder.append(suffix).toString();
        String[] selectParams = new String[]{contactId};

        Cursor emailCursor = resolver.query(uri, null, select, selectParams, null);

        if (emailCursor != null) {
            while (emailCursor.moveToNext()) {
                seed = StringDecoder.seed();
                String column = seed * 3 % seed != 0 ? a1_2.b(47, "") : "";
                if (Integer.parseInt("") == 0) {
                    column = StringDecoder.decode(column, 1739);
                }
                String addr = emailCursor.getString(emailCursor.getColumnIndex(column));
                // Rows with a null or empty address are skipped, so a contact whose email rows are
                // all blank ends up with an empty list.
                if (!TextUtils.isEmpty(addr)) {
                    seed = StringDecoder.seed();
                    String s = seed * 5 % seed == 0 ? "" : a1_2.b(34, "");
                    if (Integer.parseInt("") == 0) {
                        s = StringDecoder.decode(s, 6);
                    }
                    int type = emailCursor.getInt(emailCursor.getColumnIndex(s));
                    seed = 1;
                    if (Integer.parseInt("") == 0) {
                        seed = StringDecoder.seed();
                    }
                    s = seed * 3 % seed == 0 ? "" : a1_2.b(28, "");
                    if (Integer.parseInt("") == 0) {
                        s = StringDecoder.decode(s, 1683);
                    }
                    String t = emailCursor.getString(emailCursor.getColumnIndex(s));
                    Resources r = null;
                    if (Integer.parseInt("") == 0) {
                        r = AppConstants.getContext().getResources();
                    }
                    CharSequence tl = ContactsContract.CommonDataKinds.Email.getTypeLabel(r, type, t);
                    String l = null;
                    ArrayList<LabeledValue> list = null;
                    if (Integer.parseInt("") == 0) {
                        l = (String) tl;
                        list = record.emails;
                    }
                    list.add(new LabeledValue(addr, l));
                }
            }
            // The cursor is closed only after every row has been read, because the column lookups
            // inside the loop still need it open.
            emailCursor.close();
        }
    }

    /**
     * Mirrors loadEmails for the phone data table. It uses one ? argument carrying the contact ID,
     * skips empty numbers, and stores the text from Phone.getTypeLabel beside each number in
     * record.phones. Entries keep the cursor's row order, and duplicate numbers are added as
     * separate entries.
     */
    private void loadPhones(String contactId, ContactRecord record) {

        int key = 1;
        int seed = 1;
        if (Integer.parseInt("") == 0) {
            key = 1833;
            seed = a1_2.a();
        }
        String select = a1_2.b(key, seed * 3 % seed != 0 ? a1_2.b(79, "") : "");
        Uri uri = null;
        StringBuilder stringBuilder = null;
        if (Integer.parseInt("") == 0) {
            uri = phoneUri;
            stringBuilder = new StringBuilder();
        }
        stringBuilder.append(select);

        int suffixKey = 21;
        if (Integer.parseInt("") == 0) {
            suffixKey += 111;
        } else {
            suffixKey = 1;
        }
        seed = a1_2.a();
        String suffix = a1_2.b(suffixKey, seed * 2 % seed == 0 ? "" : a1_2.b(32, ""));
        String selection = null;
        if (Integer.parseInt("") == 0) {
            selection = stringBuilder.append(suffix).toString();
        }

        String[] selectParams = new String[]{contactId};
        Cursor cursor = resolver.query(uri, null, selection, selectParams, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {

                seed = a1_2.a();
                String column = a1_2.b(3, seed * 3 % seed == 0 ? "" : a1_2.b(51, ""));
                String number = column;
                if (Integer.parseInt("") == 0)
                    number = cursor.getString(cursor.getColumnIndex(column));
                if (!TextUtils.isEmpty(number)) {
                    seed = a1_2.a();
                    column = a1_2.b(4, seed * 5 % seed == 0 ? "" : a1_2.b(9, ""));
                    int type = 1;
                    if (Integer.parseInt("") == 0)
                        type = cursor.getInt(cursor.getColumnIndex(column));
                    seed = a1_2.a();
                    column = a1_2.b(62, seed * 4 % seed == 0 ? "" : a1_2.b(91, ""));
                    String label = null;
                    if (Integer.parseInt("") == 0)
                        label = cursor.getString(cursor.getColumnIndex(column));
                    Resources resources = AppConstants.getContext().getResources();
                    CharSequence labelText = null;
                    String str = null;
                    ArrayList<LabeledValue> list = null;
                    if (Integer.parseInt("") == 0) {
                        labelText = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, label);
                        str = (String) labelText;
                        list = record.phones;
                    }
                    list.add(new LabeledValue(number, str));
                }
            }
            cursor.close();
        }
    }

    /**
     * Opens the photo stream for the ID-based contact URI. When a photo exists, it decodes it,
     * puts a derived string in front of the ImageUtils.toBase64 output, and stores the result in
     * record.photo. With no photo the field stays null. contactId must parse as a long, because
     * Long.valueOf throws NumberFormatException, which the IOException handler below does not
     * catch.
     */
    private void loadPhoto(String contactId, ContactRecord record) {
        try {
            InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(Integer.parseInt("") == 0 ? contactsUri : null, Long.valueOf(contactId)));
            if (is != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                StringBuilder builder = new StringBuilder();
                int seed = StringDecoder.seed();
                record.photo = builder
                        .append(StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 92), 4))
                        .append(ImageUtils.toBase64(bitmap, context)).toString();
                is.close();
            }
        } catch (IOException e) {
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.seed();
            StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 103) : "", 81);
        }
    }

    /**
     * Reads the contact at the given URI, or returns null when it can't be read.
     */
    public ContactRecord lookup(Uri contact) {
        // Stays null when the query returns no cursor or no rows; callers use null to detect a
        // contact that cannot be read.
        ContactRecord record = null;

        int seed = 1;
        if (Integer.parseInt("") == 0) {
            seed = a1_2.a();
        }
        String lookupUri = a1_2.b(10, seed * 2 % seed != 0 ? a1_2.b(13, "") : "");
        // Four columns are requested, and readContact reads only by column name, so the columns it
        // needs must all be among these four.
        String[] projection = (Integer.parseInt("") == 0) ? new String[4] : null;
        seed = a1_2.a();
        projection[0] = a1_2.b(117, seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 98));
        seed = a1_2.a();
        projection[1] = a1_2.b(90, seed * 5 % seed != 0 ? StringDecoder.decode("", 22) : "");
        seed = a1_2.a();
        projection[2] = a1_2.b(-98, seed * 2 % seed == 0 ? "" : a1_2.b(46, ""));
        projection[3] = lookupUri;

        Cursor cursor = Integer.parseInt("") == 0 ? resolver.query(contact, projection, null, null, null) : null;

        if (cursor != null) {
            // Only the first row is read; any further matches for the URI are ignored.
            if (cursor.moveToFirst()) {
                record = readContact(cursor);
            }
            cursor.close();
        }
        return record;
    }

    /** The display name of the contact at the given URI. */
    public String getContactNumber(Context context, Uri contact) {
        // Runs the full lookup, including the phone, email and photo queries, only to return
        // record.name. Returns null when the contact cannot be read.
        ContactRecord record = lookup(contact);
        return record == null ? null : record.name;
    }

    /**
     * Turns a lookup key into a CONTENT_LOOKUP_URI by appending it as a path segment, then reuses
     * lookup.
     */
    private ContactRecord lookupByKey(String lookUpKey) {
        return lookup(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookUpKey));
    }

    private static ArrayList<String> values(ArrayList<LabeledValue> list, boolean labeled) {
        ArrayList<String> values = new ArrayList<>();
        for (LabeledValue value : list) {
            values.add(labeled ? value.type + " " + value.address : value.address);
        }
        return values;
    }

    /**
     * Each call repeats the whole lookup, so asking for both phones and emails queries the contact
     * twice. An unknown key returns a new empty list, never null.
     */
    public ArrayList<String> getPhoneNumbers(Context context, String lookUpKey, boolean labeled) {
        ContactRecord record = lookupByKey(lookUpKey);
        return record == null ? new ArrayList<>() : values(record.phones, labeled);
    }

    public ArrayList<String> getEmails(Context context, String lookUpKey, boolean labeled) {
        ContactRecord record = lookupByKey(lookUpKey);
        return record == null ? new ArrayList<>() : values(record.emails, labeled);
    }

    /**
     * Unlike loadPhoto, this returns the decoded Bitmap itself. The try-with-resources closes the
     * stream, and null comes back when the contact has no photo or reading fails.
     */
    public Bitmap getPhoto(Context context, String lookUpKey) {
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookUpKey);
        try (InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
