package com.beltera.mcs.model.multichannel;

import b8.a_2;
import b8.c_2;

import java.util.List;

public class CustomerInfo {

    @a_2 @c_2("emailList")
    private List<String> emailLIst;

    @a_2 @c_2("firstName")
    private String firstName;

    @a_2 @c_2("nameList")
    private List<String> nameList;

    @a_2 @c_2("phoneDataList")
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
