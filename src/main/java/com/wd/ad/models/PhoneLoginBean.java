/*
 * Holds is_phone, an int flag from the answer, filled by Gson.
 */
package com.wd.ad.models;

public class PhoneLoginBean {
    private int is_phone;

    public int getIs_phone() {
        return is_phone;
    }
}
