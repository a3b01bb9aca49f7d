/*
 * Pairs a group code with a group item name as public Strings, and both stay null after the empty
 * constructor until set.
 */
package com.eltera.data;

public class Group {
    public String groupCode, groupitemname;

    public Group() {

    }

   public String getGroupCode() {
        return groupCode;
    }
    public String getGroupitemname(){return groupitemname;}
    public void setGroupitemname(String groupitemname){this.groupitemname=groupitemname;}

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
