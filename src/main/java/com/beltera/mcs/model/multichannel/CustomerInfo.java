/*
 * Holds a customer's first name plus lists of names, email addresses and phone entries, mapped to
 * and from JSON by Gson. Each field carries Expose and SerializedName, so it is included when Gson
 * honours only exposed fields, and it uses the annotated key. The email field is read from
 * "emailList" even though its Java name is cased differently. The getters return the stored lists
 * themselves, so changes made by a caller show up in this object.
 */
package com.beltera.mcs.model.multichannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInfo {

    @Expose @SerializedName("emailList")
    private List<String> emailLIst;

    @Expose @SerializedName("firstName")
    private String firstName;

    @Expose @SerializedName("nameList")
    private List<String> nameList;

    /**
     * The elements are PhoneData, whose equality depends only on the phone number. List operations
     * such as contains or remove therefore match entries by number alone.
     */
    @Expose @SerializedName("phoneDataList")
    private List<PhoneData> phoneDataList;

    public List<String> getEmailLIst() {
        return emailLIst;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<PhoneData> getPhoneDataList() {
        return phoneDataList;
    }

    public void setEmailLIst(List<String> emailLIst) {
        try {
            this.emailLIst = emailLIst;
        } catch (Exception e) {}
    }

    public void setFirstName(String firstName) {
        try {
            this.firstName = firstName;
        } catch (Exception e) {}
    }

    public void setNameList(List<String> nameList) {
        try {
            this.nameList = nameList;
        } catch (Exception e) {}
    }

    public void setPhoneDataList(List<PhoneData> phoneDataList) {
        try {
            this.phoneDataList = phoneDataList;
        } catch (Exception e) {}
    }
}
