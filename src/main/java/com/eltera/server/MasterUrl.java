/*
 * Holds base web addresses as mutable static strings; the leads address expects an email appended.
 */
package com.eltera.server;

public class MasterUrl {

    public static String O3Intergration = "https://www.o3-app.com/43/api/v1/leads?search_query=assignee_email:";
    public static String O3 = "https://www.o3-app.com/";

}
