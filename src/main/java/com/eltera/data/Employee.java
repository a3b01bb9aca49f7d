/*
 * Holds one employee's profile: identity, contact details, reporting manager, depot, territory,
 * region, account ids and audit fields. An instance is built empty, from a positional list of 23
 * arguments, or from a JSON object whose keys are spelled differently from the fields (EmpCode for
 * Emp_code, DealerId for DealerID). With the no-argument constructor, the object fields start as
 * null and UserId and GroupId start as 0. The JSON constructor fills every field with either the
 * value found or a fallback. The class is Serializable, so a built profile can be passed along in
 * serialized form.
 */
package com.eltera.data;

import java.io.Serializable;

import org.json.JSONObject;

public class Employee implements Serializable {
    String Id;
    String Emp_code;
    String Emp_name;
    String Emp_phone;
    String Emp_manager_ID;
    String Emp_country;
    String Emp_state;
    String Emp_address;
    String City;
    String EmailAddress;
    String EmpType;
    String DealerID;
    String ManagerId;

    String DepoId;
    String DepoName;

    String Territory;

    /**
     * Prints every field except RegionCode. IsActive, UserId and GroupId are written without the
     * leading quote used for the text fields.
     */
    @Override
    public String toString() {
        return "Employee{" +
                "Id='" + Id +
                ", Emp_code='" + Emp_code +
                ", Emp_name='" + Emp_name +
                ", Emp_phone='" + Emp_phone +
                ", Emp_manager_ID='" + Emp_manager_ID +
                ", Emp_country='" + Emp_country +
                ", Emp_state='" + Emp_state +
                ", Emp_address='" + Emp_address +
                ", City='" + City +
                ", EmailAddress='" + EmailAddress +
                ", EmpType='" + EmpType +
                ", DealerID='" + DealerID +
                ", ManagerId='" + ManagerId +
                ", DepoId='" + DepoId +
                ", DepoName='" + DepoName +
                ", Territory='" + Territory +
                ", IsActive=" + IsActive +
                ", UserId=" + UserId +
                ", GroupId=" + GroupId +
                ", Pincode='" + Pincode +
                ", CreatedBy='" + CreatedBy +
                ", CreationDate='" + CreationDate +
                ", EmpTypeCode='" + EmpTypeCode +
                '}';
    }

    /**
     * IsActive is a boxed Boolean, so it is null on an instance made by the no-argument
     * constructor, and unboxing it there throws a NullPointerException.
     */
    Boolean IsActive;
    int UserId;
    int GroupId;
    String Pincode;
    String CreatedBy;
    String CreationDate;
    String EmpTypeCode;
    String RegionCode;

    public Employee() {
    }

    /**
     * Takes no region code argument; set RegionCode through setRegionCode after construction.
     */
    public Employee(String id, String emp_code, String emp_name, String emp_phone, String emp_manager_ID, String emp_country, String emp_state, String emp_address, String city, String emailAddress, String empType, String dealerID, String managerId, String depoId, String depoName, String territory, Boolean isActive, int userId, int groupId, String pincode, String createdBy, String creationDate, String empTypeCode) {
        Id = id;
        Emp_code = emp_code;
        Emp_name = emp_name;
        Emp_phone = emp_phone;
        Emp_manager_ID = emp_manager_ID;
        Emp_country = emp_country;
        Emp_state = emp_state;
        Emp_address = emp_address;
        City = city;
        EmailAddress = emailAddress;
        EmpType = empType;
        DealerID = dealerID;
        ManagerId = managerId;
        DepoId = depoId;
        DepoName = depoName;
        Territory = territory;
        IsActive = isActive;
        UserId = userId;
        GroupId = groupId;
        Pincode = pincode;
        CreatedBy = createdBy;
        CreationDate = creationDate;
        EmpTypeCode = empTypeCode;
        RegionCode = RegionCode;
    }

    /**
     * Keys are case-sensitive and follow the server's spelling, not the field names. When a key is
     * missing, Id, code, name, phone, manager, country, state, address and City fall back to "NA",
     * IsActive to true, UserId and GroupId to 0, and every other field to "".
     */
    public Employee(JSONObject empJson) {
        this.Id = empJson.optString("Id", "NA");
        this.Emp_code = empJson.optString("EmpCode", "NA");
        this.Emp_name = empJson.optString("EmpName", "NA");
        this.Emp_phone = empJson.optString("EmpPhone", "NA");
        this.Emp_manager_ID = empJson.optString("EmpManagerID", "NA");
        this.Emp_country = empJson.optString("EmpCountry", "NA");
        this.Emp_state = empJson.optString("EmpState", "NA");
        this.Emp_address = empJson.optString("EmpAddress", "NA");
        this.City = empJson.optString("City", "NA");
        this.EmailAddress = empJson.optString("EmailAddress", "");
        this.EmpType = empJson.optString("EmpType", "");
        this.DealerID = empJson.optString("DealerId", "");
        // Reads the same EmpManagerID key as Emp_manager_ID, so both fields hold the same value
        // when the key is present. They differ only when it is missing: Emp_manager_ID gets "NA"
        // and ManagerId gets "".
        this.ManagerId = empJson.optString("EmpManagerID", "");
        this.DepoId = empJson.optString("DepoId", "");
        this.DepoName = empJson.optString("DepoName", "");
        this.Territory = empJson.optString("Territory", "");
        // optBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value gives the fallback true.
        this.IsActive = empJson.optBoolean("IsActive", true);
        // optInt accepts a number or a numeric string, so {"UserId": "42"} gives 42 and 42.7 gives
        // 42. A missing or unparseable value gives 0.
        this.UserId = empJson.optInt("UserId", 0);
        this.GroupId = empJson.optInt("GroupId", 0);
        this.Pincode = empJson.optString("Pincode", "");
        this.CreatedBy = empJson.optString("CreatedBy", "");
        this.CreationDate = empJson.optString("CreationDate", "");
        this.EmpTypeCode = empJson.optString("EmpTypeCode", "");
        this.RegionCode = empJson.optString("RegionCode", "");
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getDepoName() {
        return DepoName;
    }

    public void setDepoName(String depoName) {
        DepoName = depoName;
    }

    public String getEmpTypeCode() {
        return EmpTypeCode;
    }

    public void setEmpTypeCode(String empTypeCode) {
        EmpTypeCode = empTypeCode;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEmp_code() {
        return Emp_code;
    }

    public void setEmp_code(String emp_code) {
        Emp_code = emp_code;
    }

    public String getEmp_name() {
        return Emp_name;
    }

    public void setEmp_name(String emp_name) {
        Emp_name = emp_name;
    }

    public String getEmp_phone() {
        return Emp_phone;
    }

    public void setEmp_phone(String emp_phone) {
        Emp_phone = emp_phone;
    }

    public String getEmp_manager_ID() {
        return Emp_manager_ID;
    }

    public void setEmp_manager_ID(String emp_manager_ID) {
        Emp_manager_ID = emp_manager_ID;
    }

    public String getEmp_country() {
        return Emp_country;
    }

    public void setEmp_country(String emp_country) {
        Emp_country = emp_country;
    }

    public String getEmp_state() {
        return Emp_state;
    }

    public void setEmp_state(String emp_state) {
        Emp_state = emp_state;
    }

    public String getEmp_address() {
        return Emp_address;
    }

    public void setEmp_address(String emp_address) {
        Emp_address = emp_address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getEmpType() {
        return EmpType;
    }

    public void setEmpType(String empType) {
        EmpType = empType;
    }

    public String getDealerID() {
        return DealerID;
    }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }

    public String getDepoId() {
        return DepoId;
    }

    public void setDepoId(String depoId) {
        DepoId = depoId;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    /**
     * The getter and setter drop the "Is" from the field name but read and write IsActive.
     */
    public Boolean getActive() {
        return IsActive;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

}
