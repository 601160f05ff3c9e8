/*
 * Holds one qualification record; serial_number keys the attachment lookup.
 */
package com.talravex.huaihai.main.page_min.information;

public class InfoBean {

    public String img;
    public String license_number;
    public String name;
    public String manufacturer_name;
    public String serial_number;

}
