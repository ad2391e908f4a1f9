/*
 * Wraps a reply of result and message strings plus a ResponseData that holds an array of contact
 * entries, each with a person name, an email and a hotel code. Data moves only through plain
 * getters and setters, nested two levels: ContactsInfoList inside ResponseData inside the outer
 * bean.
 */
package com.green.bean;

import java.io.Serializable;

public class ElecContactsBean implements Serializable {

    private String result;
    private String message;
    private ResponseData ResponseData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ElecContactsBean.ResponseData getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ElecContactsBean.ResponseData responseData) {
        ResponseData = responseData;
    }

    /**
     * Inner class, so creating one requires an enclosing ElecContactsBean instance.
     */
    public class ResponseData implements Serializable {

        /**
         * Defaults to an empty array, so a loop over getContactsInfoList on an unset object runs
         * zero times instead of hitting null.
         */
        private ContactsInfoList[] ContactsInfoList = new ContactsInfoList[0];

        public ContactsInfoList[] getContactsInfoList() {
            return ContactsInfoList;
        }

        public void setContactsInfoList(ContactsInfoList[] contactsInfoList) {
            ContactsInfoList = contactsInfoList;
        }

        /**
         * Doubly inner: an instance needs an enclosing ResponseData, which itself needs an
         * enclosing ElecContactsBean.
         */
        public class ContactsInfoList implements Serializable {
            private String PersonName;
            private String Email;
            private String HotelCode;

            public String getPersonName() {
                return PersonName;
            }

            public void setPersonName(String personName) {
                PersonName = personName;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String email) {
                Email = email;
            }

            public String getHotelCode() {
                return HotelCode;
            }

            public void setHotelCode(String hotelCode) {
                HotelCode = hotelCode;
            }
        }
    }
}
