/*
 * Holds one contact's name, base64 photo string, and the phone and email lists that ContactLoader
 * fills.
 */
package contacts;

import java.util.ArrayList;

/**
 * Represents a Device Contact.
 */
public class ContactRecord {

    public String name;
    public String photo;

    final ArrayList<LabeledValue> phones = new ArrayList<>();
    final ArrayList<LabeledValue> emails = new ArrayList<>();

    ContactRecord() {}
}
