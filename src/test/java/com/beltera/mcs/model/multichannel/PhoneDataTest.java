/*
 * Checks that PhoneData's equality and hash code depend on the number alone: two entries that
 * differ only in type collapse into one in a HashSet, and an entry with a null type still finds
 * it.
 */
package com.beltera.mcs.model.multichannel;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PhoneDataTest {

    private static PhoneData phone(String number, String type) {
        PhoneData phone = new PhoneData();
        phone.setPhoneNumber(number);
        phone.setPhoneType(type);
        return phone;
    }

    @Test
    public void aNumberIsKeptOnceInAHashSetWhateverItsType() {
        Set<PhoneData> phones = new HashSet<>();
        phones.add(phone("5551234567", "MOBILE"));
        phones.add(phone("5551234567", "HOME"));
        assertEquals(1, phones.size());
        assertEquals(true, phones.contains(phone("5551234567", null)));
    }
}
